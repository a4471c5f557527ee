package tasks;

import drawer.DrawerPresenter;

/**
 * Stand-in for a Material lambda class (Runnables posted by widgets): only kind 7, which
 * starts the back callbacks of a {@link DrawerPresenter} with priority overlay.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            DrawerPresenter presenter = (DrawerPresenter) target;
            if (presenter.orchestrator != null) {
                presenter.orchestrator.startListeningForBackCallbacksWithPriorityOverlay();
            }
        }
    }
}
