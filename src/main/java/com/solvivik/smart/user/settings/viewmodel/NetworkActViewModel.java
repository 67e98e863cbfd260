/*
 * Drives a three-step network test screen: initFragments adds the start, in-progress and result
 * fragments to one container, and switchFragment shows one of them by index and, at index 2,
 * starts the check. The check reads the Wi-Fi signal level, then either probes a fixed URL on a
 * background executor or posts the level at once, while a Timer advances a time-based progress
 * value. The Timer task and the probe share the connected flag and statusCode, which together set
 * the step size and decide when progress jumps to 100. Observers read both LiveData values through
 * the getters, and onCleared stops the Timer.
 */
package com.solvivik.smart.user.settings.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.solvivik.module.user.R;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.user.settings.fragment.FragmentNetworkResult;
import com.solvivik.smart.user.settings.fragment.FragmentNetworkStart;
import com.solvivik.smart.user.settings.fragment.FragmentNetworkStarting;
import com.solvivik.smart.utils.AppExecutors;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.WifiUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NetworkActViewModel extends BaseViewModel {
    /**
     * Result of the check: the signal level on a 200 response, 404 on any other response or an
     * IOException, or -1 when no level was read; a non-null value also lets the timer finish.
     */
    private MutableLiveData<Integer> statusCode = new MutableLiveData<>();
    /**
     * Percent posted on each timer tick; it reaches 100 only through the final post in startTimer.
     */
    private MutableLiveData<Integer> progressData = new MutableLiveData<>();

    private int progress = 0;
    /**
     * Set once the probe has connected or failed, and switches the timer from steps of 2 to steps
     * of 10.
     */
    private boolean connected = false;
    private Timer timer;
    private TimerTask timerTask;

    public NetworkActViewModel(@NonNull Application application) {
        super(application);
    }

    // Requests a remote resource to check reachability; posts the given value on HTTP 200, else 404
    private void pingServer(int value) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(Constant.networkProbeUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Connect and read may each wait up to 30 seconds, so a stalled probe can hold the
            // background thread for about a minute before the catch block posts 404.
            urlConnection.setConnectTimeout(30 * 1000);
            urlConnection.setReadTimeout(30 * 1000);
            urlConnection.setRequestMethod("GET");
            urlConnection.addRequestProperty("Connection", "Keep-Alive");
            urlConnection.connect();
            connected = true;
            int code = urlConnection.getResponseCode();
            if (code == 200) {
                // This runs off the main thread, so postValue is used; the value posted is the
                // signal level read before the request.
                statusCode.postValue(value);
            } else {
                statusCode.postValue(404);
            }
            LgUtil.logDebug(String.valueOf(urlConnection.getResponseCode()));
        } catch (IOException e) {
            e.printStackTrace();
            connected = true;
            statusCode.postValue(404);
            LgUtil.logInfo(e.getMessage());
        } finally {
            if (urlConnection != null) {
                // Releases the connection after both a response and an exception.
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Starts the progress timer in both branches, so the progress bar can finish once a status
     * exists.
     */
    public void startNetworkCheck(Context context) {
        int value = WifiUtils.getWifiSignalLevel(context);
        // A level of -1 skips the probe and is posted as the status directly; with connected still
        // false the timer steps by 2, so on a first run it stops on the 26th tick, when progress
        // reaches 52.
        if (value != -1) {
            startTimer();
            AppExecutors.getInstance().getNetworkIO().execute(() -> {
                pingServer(value);
            });
        } else {
            statusCode.postValue(value);
            startTimer();
        }
    }

    public MutableLiveData<Integer> getStatusCode() {
        return statusCode;
    }

    public MutableLiveData<Integer> getProgressData() {
        return progressData;
    }

    /**
     * Adds the three fragments in separate committed transactions, leaving only the first visible;
     * their add order sets the positions switchFragment later works with.
     */
    public void initFragments(FragmentManager fragmentManager) {
        final List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new FragmentNetworkStart());
        fragments.add(new FragmentNetworkStarting());
        fragments.add(new FragmentNetworkResult());

        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == 0) {
                fragmentManager.beginTransaction().add(R.id.container, fragment).commit();
            } else {
                fragmentManager.beginTransaction().add(R.id.container, fragment).hide(fragment).commit();
            }
        }
    }

    // Advances the progress every second (faster once the request has finished) until a result is known
    public void startTimer() {
        // While a task exists, further calls do nothing, so no second Timer starts; stopTimer
        // clears both fields, and a new Timer is built each time because a cancelled Timer cannot
        // schedule tasks again.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    int step = connected ? 10 : 2;
                    // Keeps progress below 100 during ticks: when the next step would reach 100
                    // the value stays put, so 96 with a step of 10 stays 96.
                    if (progress + step < 100) {
                        progress = progress + step;
                    }
                    progressData.postValue(progress);
                    // Example: the first three ticks give 2, 4, 6; once connected the ticks give
                    // 16, 26, 36, 46, 56, and at 56 with a status set the timer stops and 100 is
                    // posted.
                    if (statusCode.getValue() != null && progress > 50) {
                        stopTimer();
                        progressData.postValue(100);
                    }
                }
            };
            timer = new Timer();
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Shows the fragment at the given index of getFragments() and hides every other one in a
     * single transaction; commitAllowingStateLoss avoids the exception commit() throws after the
     * state has been saved.
     */
    public void switchFragment(int posotion, FragmentManager fragmentManager, Context context) {
        FragmentTransaction transaction;
        final List<Fragment> fragments = fragmentManager.getFragments();
        transaction = fragmentManager.beginTransaction();
        // Indexes come from getFragments(), which holds the status bar's lifecycle fragment first
        // and then the fragments added by initFragments in that order, so 2 is the progress step.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == posotion) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        if (posotion == 2) {
            startNetworkCheck(context);
        }
    }

    /**
     * The null checks let this run when no timer is active, and clearing both fields lets
     * startTimer create a fresh one.
     */
    public void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        timerTask = null;
        timer = null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopTimer();
    }
}
