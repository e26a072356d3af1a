package com.eltator.app.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.eltator.app.BfanApplication;
import com.eltator.app.managers.BaseActivity;
import com.eltator.app.persistence.Persistence;
import com.eltator.app.utils.BackgroundRunnable;
import com.squareup.otto.Bus;

import java.util.LinkedList;
import java.util.Queue;

/**
 * @abstract
 *
 *    class BaseFragment extends Fragment
 *
 *
 *      1.  Persistence, otto bus (registered while started) and context.
 *      2.  A queue of network tasks: 'next()' starts the next one, with none
 *          left 'onNetworkQueueFinish()' is called.
 *      3.  The activity's ProgressDialog provided by 'getLoading()'
 *
 */
public abstract class BaseFragment extends Fragment {

    protected   Persistence persistence = BfanApplication.getPersistence();
    protected   Bus bus = BfanApplication.getComponent().bus();
    protected   Context context;
    protected   Queue<BackgroundRunnable> queue = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        try { bus.register(this);} catch (IllegalArgumentException e){ }
    }

    @Override
    public void onStop() {
        super.onStop();
        try { bus.unregister(this);} catch (IllegalArgumentException e){ }
    }

    /** Starts the next queued network task; with none left the queue is finished */
    protected void next() {
        BackgroundRunnable runnable = queue.poll();
        if (runnable != null) {
            runnable.start();
        } else {
            onNetworkQueueFinish();
        }
    }

    protected abstract void onNetworkQueueFinish();

    public ProgressDialog getLoading() {
        return ((BaseActivity) getActivity()).getLoading();
    }
}
