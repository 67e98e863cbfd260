/*
 * Centered popup listing connection steps in a RecyclerView, with a title, countdown text and a
 * confirm button. Mode 1 builds three steps whose first reflects the phone's Bluetooth adapter and
 * lets the user turn it on; any other mode builds two cloud and bind steps, and mode 2 marks its
 * first step after one second. Callers read steps with getStepBean or getStepBeans and change them
 * with replaceStep or refreshSteps; the setters that touch views only work after onCreate has
 * found them. Confirm dismisses the popup, and dismissal is forwarded to the optional dismiss
 * listener.
 */
package com.solvivik.smart.nfc.pop;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.solvivik.smart.nfc.R;
import com.solvivik.smart.nfc.adapter.ConnectStepAdapter;
import com.solvivik.smart.nfc.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

public class NfcPopConnecting extends CenterPopupView {
    /**
     * Filled once in onCreate with two or three entries depending on mode; empty until then, so
     * getStepBean returns null before that.
     */
    private List<StepBean> stepBeans = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private TextView countDownView, titleView;
    private ConnectStepAdapter stepAdapter = new ConnectStepAdapter();
    private String title;
    private String buttonText;
    /**
     * 1 selects the Bluetooth step set; 2 also gets the delayed first-step update in
     * updateFirstStep; other values get only the cloud steps.
     */
    private int mode;
    private TextView confirmButton;
    private OnConfirmListener confirmListener;
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Read once at construction; it is null on hardware without Bluetooth, which onCreate reports
     * in the first step's description.
     */
    private BluetoothAdapter bluetoothAdapter;

    public NfcPopConnecting(@NonNull Context context, String title,
                            String buttonText, int mode,
                            OnConfirmListener confirmListener,
                            PopupWindow.OnDismissListener dismissListener) {
        super(context);
        this.title = title;
        this.buttonText = buttonText;
        this.mode = mode;
        this.confirmListener = confirmListener;
        this.dismissListener = dismissListener;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public StepBean getStepBean(int position) {
        // Positions at or past the item count return null instead of throwing, e.g. position 3
        // with the three Bluetooth-mode steps.
        if (position >= stepAdapter.getItemCount()) {
            return null;
        }
        return stepAdapter.getItem(position);
    }

    public void setCountDownText(String text) {
        // The view is only found in onCreate, so earlier calls are dropped rather than kept for
        // later.
        if (countDownView != null) {
            countDownView.setText(text);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onStepItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            // The external listener runs first, for every child click, before the built-in
            // Bluetooth handling below.
            itemClickListener.onItemClick(adapter, view, position);
        }
        //判断点击了啥玩意
        if (R.id.tvBtn == view.getId() && mode == 1 && position == 0) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Only when an adapter exists and is off: the row's status becomes 0 and is redrawn
            // before enable() is requested, so the row changes at once while enabling finishes
            // asynchronously.
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                //改为正在开启
                StepBean stepBean = stepAdapter.getItem(position);
                stepBean.setStatus(0);
                replaceStep(position, stepBean);
                bluetoothAdapter.enable();
            }
        }
    }

    public void setTitleAndButton(String title, String btnText) {
        // titleView and confirmButton are both assigned in onCreate, so checking titleView alone
        // covers both, and earlier calls change nothing.
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        confirmButton.setText(btnText);
    }

    public void replaceStep(int position, StepBean stepBean) {
        // Replaces in place and redraws one row; position must lie inside the list, since set()
        // throws otherwise.
        stepBeans.set(position, stepBean);
        stepAdapter.notifyItemChanged(position);
    }

    /**
     * Redraws every step after several were replaced.
     */
    public void refreshSteps() {
        stepAdapter.notifyDataSetChanged();
    }

    public TextView getCountDownTextView() {
        return countDownView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_ble_connect;
    }

    private void onConfirmClick(View view) {
        // Dismisses before notifying, so the confirm listener runs while the popup is already
        // closing.
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public List<StepBean> getStepBeans() {
        return stepBeans;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (mode == 1) {
            //蓝牙模式
            boolean bluetoothOpened = (bluetoothAdapter != null && bluetoothAdapter.isEnabled());
            String bluetoothTitle = getContext().getString(R.string.thing_mesh_ble_openble_title);
            int iconId = R.mipmap.icon_nfc_ble;
            // Worked cases: adapter present but off gives the not-open description, the
            // open-Bluetooth button text and status -1; adapter on gives an empty description, no
            // button and status 1; no adapter gives the not-supported text, no button and -1.
            String bluetoothDesc = bluetoothAdapter == null ?
                    getContext().getString(R.string.mf_nfc_phone_not_support)
                    : bluetoothOpened ? "" : getContext().getString(R.string.mf_nfc_ble_not_open);
            StepBean bluetoothStepBean = new StepBean(bluetoothTitle, iconId, bluetoothDesc);
            bluetoothStepBean.setBtnText(bluetoothAdapter == null || bluetoothOpened ? "" : getContext().getString(R.string.mf_nfc_open_ble));
            bluetoothStepBean.setStatus(bluetoothAdapter == null || !bluetoothOpened ? -1 : 1);
            stepBeans.add(bluetoothStepBean);
            stepBeans.add(new StepBean(getContext().getString(R.string.mf_nfc_connect_device),
                    R.mipmap.icon_nfc_device_connect, ""));
            // The second step starts at status 0 only when Bluetooth is already on; otherwise it
            // keeps whatever status the StepBean constructor set.
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                stepBeans.get(1).setStatus(0);
            }
            stepBeans.add(new StepBean(getContext().getString(R.string.mf_nfc_device_init),
                    R.mipmap.icon_nfc_device_init, ""));
        } else {
            stepBeans.add(new StepBean(getContext().getString(R.string.mf_nfc_connect_cloud),
                    R.mipmap.icon_nfc_device_cloud, ""));
            stepBeans.add(new StepBean(getContext().getString(R.string.mf_nfc_device_bind_success),
                    R.mipmap.icon_nfc_connected, ""));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(stepAdapter);
        // The adapter is given stepBeans itself, which is why replaceStep can edit stepBeans and
        // then only notify.
        stepAdapter.setNewInstance(stepBeans);
        stepAdapter.setOnItemChildClickListener((adapter, view, position) -> onStepItemClick(adapter, view, position));

        titleView = findViewById(R.id.tvTitle);
        titleView.setText(title);

        confirmButton = findViewById(R.id.btn);
        countDownView = findViewById(R.id.tvCountDown);
        confirmButton.setText(buttonText);
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
        // Runs on the main thread one second after creation; only mode 2 changes anything there.
        confirmButton.postDelayed(() -> updateFirstStep(), 1000);

    }

    private void updateFirstStep() {
        if (stepAdapter == null) {
            return;
        }
        // Mode 2 sets its first step, the cloud connection row, to status 0 and redraws it.
        if (mode == 2) {
            StepBean stepBean = stepAdapter.getItem(0);
            stepBean.setStatus(0);
            replaceStep(0, stepBean);
        }
    }
}
