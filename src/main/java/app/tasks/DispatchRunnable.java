package app.tasks;

import emoji.EmojiFontLoader;

import listeners.DropdownListener;
import listeners.ToggleListener;

import androidx.emoji2.text.MetadataRepo;

import androidx.core.graphics.TypefaceCompat;

import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;

import androidx.core.graphics.TypefaceCompatUtil;

import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixbeto.alldocumentreader.widgets.tableview.layoutmanager.CellLayoutManager;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import activity.PendingTask;
import activity.SessionRefresher;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import common.Util;

import pool.Task;
import pool.TaskRunner;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;

import util.SelectionState;
import util.ViewRefresher;

import androidx.customview.widget.ViewDragHelper;

import timepicker.RadialViewGroup;

/**
 * Used to run general purpose tasks.
 */
public final class DispatchRunnable implements Runnable {

	/**
	 * Selects which branch of run() executes; target must be the type that branch casts to, or
	 * run() throws ClassCastException.
	 */
	public final int kind;
	public final Object target;

	public DispatchRunnable(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		// Any kind outside 0 to 13 falls through to the TextView branch after the switch.
		switch (this.kind) {
			case 0:
				PlaybackNotifier notifier = (PlaybackNotifier)this.target;
				// Cleared first so requestUpdate can post this runnable again.
				notifier.scheduled = false;
				SideSheetBehavior sheetBehavior = (SideSheetBehavior)notifier.owner;
				ViewDragHelper viewDragHelper = notifier.getViewDragHelper();
				// While the drag helper is still settling, re-post with the latest requested state
				// instead of applying it now.
				if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
					notifier.requestUpdate(notifier.lastState);
				} else if (sheetBehavior.getState() == SideSheetBehavior.STATE_SETTLING) {
					notifier.setStateInternal(notifier.lastState);
				}
				return;
			case 1:
				ToggleListener listener = (ToggleListener)this.target;
				listener.setVisible(true);
				return;
			case 2:
				DropdownListener listener2 = (DropdownListener)this.target;
				boolean showing = listener2.dropdown.isPopupShowing();
				listener2.setVisible(showing);
				listener2.wasPopupShowing = showing;
				return;
			case 3:
				TextInputLayout inputLayout = (TextInputLayout)this.target;
				inputLayout.getEditText().requestLayout();
				return;
			case 4:
				TaskRunner runner = (TaskRunner)this.target;
				runner.getClass();
				while (true) {
					long now = System.nanoTime();
					long sleepNanos = 0L;
					// Starts below any real duration so the first ready task always becomes the
					// eviction candidate.
					long longestIdleDurationNs = Long.MIN_VALUE;
					Task longestIdleTask = null;
					boolean evicted = false;
					synchronized (runner) {
						int readyTaskCount = 0;
						int idleTaskCount = 0;
						for (Task task2: (ArrayDeque<Task>) runner.queue) {
							// Tasks with positive idle time are only counted; they never become
							// eviction candidates.
							if (runner.idleTime(task2, now) > 0L) {
								idleTaskCount++;
								continue;
							}
							readyTaskCount++;
							long idleDurationNs = now - task2.enqueueNanos;
							if (idleDurationNs > longestIdleDurationNs) {
								longestIdleDurationNs = idleDurationNs;
								longestIdleTask = task2;
							}
						}

						long waitNanos = runner.idleTimeoutNanos;
						// Evict the oldest ready task once it reaches the timeout, or whenever
						// ready tasks exceed maxIdleTasks.
						if (longestIdleDurationNs >= waitNanos || readyTaskCount > runner.maxIdleTasks) {
							runner.queue.remove(longestIdleTask);
							evicted = true;
						} else if (readyTaskCount > 0) {
							// Sleep until the oldest ready task reaches the timeout, e.g. a 5 s
							// timeout with the oldest at 2 s waits 3 s.
							sleepNanos = waitNanos - longestIdleDurationNs;
						} else if (idleTaskCount > 0) {
							sleepNanos = waitNanos;
						} else {
							// Set under the lock so the loop stops only when the queue is empty; sleepNanos
							// of -1 ends the loop below.
							runner.running = false;
							sleepNanos = -1;
						}
					}

					// Only a task taken out of the queue gets closed
					if (evicted) {
						// Closed outside the lock so a slow close does not block other queue
						// users.
						Util.closeQuietly(longestIdleTask.closeable);
						continue;
					}
					if (sleepNanos == -1) {
						return;
					}
					if (sleepNanos > 0) {

						// Splits for Object.wait, e.g. 2,500,000,123 ns gives 2500 ms and 123 ns;
						// the remainder is always below 1,000,000.
						long millis = sleepNanos / 1000000;
						long nanos = sleepNanos - (millis * 1000000);

						synchronized (runner) {
							try {
								// Waiting releases the lock; an early wake-up or an ignored
								// interrupt just re-runs the scan.
								runner.wait(millis, (int)nanos);
							} catch (InterruptedException unused) {
							}
						}
					}
				}
			case 5:
				CellLayoutManager cellLayoutManager = (CellLayoutManager)this.target;
				cellLayoutManager.fitWidthSize(true);
				return;
			case 6:
				EmojiFontLoader fontLoader = (EmojiFontLoader)this.target;
				synchronized (fontLoader.lock) {
					// Without a callback there is nothing to report to, so fonts are not fetched.
					if (fontLoader.callback == null) {
						return;
					}
				}

				try {
					FontInfo fontResult = fontLoader.fetchFonts();
					int resultCode = fontResult.getResultCode();
					if (resultCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
						synchronized (fontLoader.lock) {
						}
					}
					// A non-zero status is thrown here and reported through onFailed below.
					if (resultCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
						throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
					}
					MetadataRepo config;
					try {
						Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
						Typeface typeface = TypefaceCompat.createFromFontInfo(fontLoader.context, null, new FontInfo[]{fontResult}, 0);
						ByteBuffer buffer = TypefaceCompatUtil.mmap(fontLoader.context, null, fontResult.getUri());
						if (buffer == null || typeface == null) {
							throw new RuntimeException("Unable to open file.");
						}
						try {
							Trace.beginSection("EmojiCompat.MetadataRepo.create");
							config = MetadataRepo.create(typeface, buffer);
						} finally {
							Trace.endSection();
						}
					} finally {
						Trace.endSection();
					}
					// The callback is read again under the lock and invoked only if still set.
					synchronized (fontLoader.lock) {
						MetadataRepoLoaderCallback callback = fontLoader.callback;
						if (callback != null) {
							callback.onLoaded(config);
						}
					}
					// release() runs after both success and failure.
					fontLoader.release();
					return;
				} catch (Throwable t) {
					synchronized (fontLoader.lock) {
						MetadataRepoLoaderCallback callback = fontLoader.callback;
						if (callback != null) {
							callback.onFailed(t);
						}
					}

					fontLoader.release();
					return;
				}
			case 7:
				RadialViewGroup timePickerPresenter = (RadialViewGroup)this.target;
				timePickerPresenter.updateLayoutParams();
				return;
			case 8:
				PendingTask pendingTask = (PendingTask)(this.target);
				Intrinsics.checkNotNullParameter(pendingTask, "this$0");
				// The task runs at most once; it is cleared only after run() returns normally.
				if (pendingTask.task != null) {
					pendingTask.task.run();
					pendingTask.task = null;
				}
				return;
			case 9:
				SessionRefresher refresher = (SessionRefresher)(this.target);
				SessionRefresher.refresh(refresher);
				return;
			case 10:
				SelectionState selectionState = (SelectionState)(this.target);
				selectionState.selectedPosition = -1;
				return;
			case 11:
				ViewRefresher viewRefresher = (ViewRefresher)(this.target);
				viewRefresher.refresh();
				return;
			case 12:
				CarouselLayoutManager carouselManager = (CarouselLayoutManager)this.target;
				carouselManager.setCarouselAlignment(carouselManager.getCarouselAlignment());
				return;
			case 13:
				View inputView = (View)this.target;
				ContextCompat.getSystemService(inputView.getContext(), InputMethodManager.class).showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
				return;
		}
		TextView textView = (TextView)this.target;
		textView.setSelected(true);
	}
}
