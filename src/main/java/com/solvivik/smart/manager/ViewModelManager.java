package com.solvivik.smart.manager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Gives out view models scoped to an activity. An activity holds one instance per class, so an
 * activity and its fragments that ask for the same class share that instance.
 */
public class ViewModelManager<M extends ViewModel> {

    /**
     * The activity's view model of this class, created (with the Application as its argument)
     * on the first request.
     */
    public M createViewModel(Class<M> cls, AppCompatActivity activity) {
        return provider(activity).get(cls);
    }

    /**
     * The view model of this class held by the activity, created if the activity has none yet.
     */
    public M getViewModel(Class<M> cls, AppCompatActivity activity) {
        return provider(activity).get(cls);
    }

    private ViewModelProvider provider(AppCompatActivity activity) {
        return new ViewModelProvider(activity,
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()));
    }
}
