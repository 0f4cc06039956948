/*
 * Defers one small action as a Runnable and carries it out later by switching on kind. run() casts
 * target to the type that kind expects and hands it arg, which is a scroll or selection position,
 * a byte to write, or a value for a listener or handler. A target of the wrong type for its kind
 * is only detected as a ClassCastException when run() executes, not at construction.
 */
package app.dispatch2;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

import core.ByteSink;
import core.EventHost;
import core.ResultHolder;

import list.ListAdapter;

import pages.PageHost;

import tasks.ExecutionState;

public final class DispatchRunnable implements Runnable {
    public final int kind;

    public final int arg;

    public final Object target;

    /**
     * Arguments come in the order arg, kind, target, which differs from the order of the fields.
     */
    public DispatchRunnable(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Shortcut for kind 0, which smooth-scrolls the given list to position arg.
     */
    public DispatchRunnable(int arg, ListRecyclerView target) {
        this.kind = 0;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                ExecutionState state = (ExecutionState) this.target;

                // A closed sink is skipped. A failing write is reported to the holder and then
                // closes the sink, so later writes of kind 4 are skipped too.
                if (!((ByteSink) state.sink).isClosed()) {
                    try {
                        ((ByteSink) state.sink).write(this.arg);
                    } catch (Throwable e) {
                        ((ResultHolder) state.holder).fail(e);
                        ((ByteSink) state.sink).close();
                    }
                }
                break;
            }
            case 3: {
                ((ListAdapter) this.target).selectPosition(this.arg);
                break;
            }
            case 2: {
                ((RecyclerView) ((MaterialCalendar) this.target).requireView().findViewById(com.google.android.material.R.id.mtrl_calendar_months)).smoothScrollToPosition(this.arg);
                break;
            }
            case 1: {
                ((PageHost) this.target).setPosition(this.arg);
                break;
            }
            case 0: {
                ((RecyclerView) this.target).smoothScrollToPosition(this.arg);
                break;
            }
            case 5: {
                ((ResultHolder) this.target).listener.onValue(this.arg);
                break;
            }
            // Every kind not listed above, including negative values and values from 6 up, goes to
            // the EventHost handler.
            default: {
                ((EventHost) this.target).handler.handle(this.arg);
                break;
            }
        }
    }
}
