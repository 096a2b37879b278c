package com.lm.lanyi.component_base.base.mvc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of every fragment: inflates getContentId() and binds its views (the fragment's
 * _ViewBinding); once the view is created it runs initWidget(), initEventAndData() and
 * processLogic().
 */
public abstract class BaseMvcFragment extends Fragment {

    protected Context mContext;

    private final PublishSubject<Object> viewDestroyed = PublishSubject.create();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewsBound();
        initWidget();
        initEventAndData();
        processLogic();
    }

    /**
     * Runs after the views are bound and before initWidget().
     */
    protected void onViewsBound() {
    }

    public abstract int getContentId();

    protected abstract void initWidget();

    protected void initEventAndData() {
    }

    protected abstract void processLogic();

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
    }

    /**
     * With finish true the host activity finishes.
     */
    public void gotoActivity(Class<?> cls, boolean finish, Bundle bundle) {
        Intent intent = new Intent(requireContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finish && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    public void gotoActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(requireContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Ends the stream when this fragment's view is destroyed.
     */
    public <T> ObservableTransformer<T, T> bindToLife() {
        return upstream -> upstream.takeUntil(viewDestroyed);
    }

    @Override
    public void onDestroyView() {
        viewDestroyed.onNext(this);
        super.onDestroyView();
    }
}
