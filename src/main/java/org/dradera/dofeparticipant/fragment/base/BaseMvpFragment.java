package org.dradera.dofeparticipant.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.lib.common.events.EventBus;
import org.dradera.dofeparticipant.lib.common.events.PushEvent;
import org.dradera.dofeparticipant.presenter.BasePresenter;
import org.dradera.dofeparticipant.presenter.view.IView;

/**
 * A screen driven by a presenter of type P, which the fragment creates from its type argument and
 * gives the arguments; V is the view it attaches. While started it receives the push events.
 */
public abstract class BaseMvpFragment<V, P extends BasePresenter<?>> extends Fragment implements PushEvent.Listener {

    private P presenter;

    /**
     * Creates the presenter named by the first BasePresenter type argument in the owner's
     * superclasses. Presenters have a no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    public static <P> P createPresenter(Class<?> owner) {
        for (Class<?> type = owner; type != null; type = type.getSuperclass()) {
            if (type.getGenericSuperclass() instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()) {
                    if (argument instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) argument)) {
                        try {
                            return (P) ((Class<?>) argument).getDeclaredConstructor().newInstance();
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("Cannot create " + argument, e);
                        }
                    }
                }
            }
        }
        throw new IllegalStateException(owner + " names no presenter");
    }

    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter(getClass());
        }
        return presenter;
    }

    @SuppressWarnings("unchecked")
    public void attachView(V view) {
        ((BasePresenter<IView>) getPresenter()).attachView((IView) view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().onCreate(getArguments(), savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getTitleRes() != 0) {
            setTitle(getTitleRes());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        showProgress(false);
        super.onDestroyView();
    }

    /**
     * The activity title while this screen shows; 0 leaves it.
     */
    public int getTitleRes() {
        return 0;
    }

    public void setTitle(int titleRes) {
        requireActivity().setTitle(titleRes);
    }

    public void setTitle(CharSequence title) {
        requireActivity().setTitle(title);
    }

    /**
     * A push event (R.id.message_* id), such as a switch of organization.
     */
    @Override
    public void onPushEvent(PushEvent event) {
    }

    public void showProgress(boolean show) {
        showProgressDialog(show, 0);
    }

    /**
     * Covers the activity with a progress indicator and the message (0 for none), blocking touches.
     */
    public void showProgressDialog(boolean show, int messageRes) {
        ViewGroup content = requireActivity().findViewById(android.R.id.content);
        View overlay = content.findViewById(R.id.progress_overlay);
        if (overlay == null) {
            if (!show) {
                return;
            }
            overlay = LayoutInflater.from(content.getContext()).inflate(R.layout.view_progress, content, false);
            content.addView(overlay);
        }
        overlay.setVisibility(show ? View.VISIBLE : View.GONE);
        ((TextView) overlay.findViewById(R.id.progress_message)).setText(messageRes != 0 ? getString(messageRes) : null);
    }

    /**
     * A list's loading state: the progress indicator while the list is empty, else the refresh
     * spinner (if any).
     */
    public void setListBusy(boolean busy, RecyclerView.Adapter<?> adapter, SwipeRefreshLayout refreshLayout) {
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        showProgress(busy && empty);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(busy && !empty);
        }
    }

    public Snackbar makeSnackbar(String text) {
        return Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG);
    }

    public Snackbar makeSnackbar(int textRes) {
        return makeSnackbar(getString(textRes));
    }

    public Snackbar makeErrorSnackbar(String text) {
        Snackbar snackbar = makeSnackbar(text);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.snackbar_error));
        return snackbar;
    }

    public Snackbar makeErrorSnackbar(int textRes) {
        return makeErrorSnackbar(getString(textRes));
    }

    public void showError(String message) {
        makeErrorSnackbar(message).show();
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
    }

    /**
     * Closes the activity's options menu, e.g. before leaving from one of its items.
     */
    public void closeMenu() {
        requireActivity().closeOptionsMenu();
    }
}
