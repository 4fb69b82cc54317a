/*
 * Runs one job on target, chosen by kind when the runnable is run, usually after it has been
 * posted to a view or a thread. Each branch casts target to the type it expects, so the kind and
 * target given to the constructor must match. Kind 0 drives a side sheet's settling through
 * PlaybackNotifier. Kind 4 loops over a ConnectionPool, evicting idle connections and sleeping
 * between passes. Kind 6 loads an emoji font and reports the result to the loader's callback. Any
 * kind without a case selects the target TextView.
 */
package app.tasks;

import emoji.EmojiFontLoader;

import app.listeners.ClearTextEndIconDelegate;

import listeners.DropdownMenuEndIconDelegate;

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
import activity.FullyDrawnReporter;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import common.Util;

import pool.ConnectionPool;
import pool.RealConnection;

import java.nio.ByteBuffer;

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
	 * Selects the branch in run; kinds 0 to 13 have their own case, and every other value treats
	 * target as a TextView.
	 */
	public final int kind;
	/**
	 * Receiver of the job; its runtime type must match the cast made for kind, or run throws
	 * ClassCastException.
	 */
	public final Object target;

	public DispatchRunnable(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				PlaybackNotifier notifier = (PlaybackNotifier)this.target;
				// Cleared first so that requestUpdate, whether called again below or from
				// elsewhere, can post this runnable anew.
				notifier.scheduled = false;
				SideSheetBehavior sheetBehavior = (SideSheetBehavior)notifier.owner;
				ViewDragHelper viewDragHelper = notifier.getViewDragHelper();
				// continueSettling returns true while the drag helper is still moving the view, so
				// the runnable is posted again for the next frame. Once it stops and the sheet
				// still reports settling, the pending lastState is applied as the final state.
				if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
					notifier.requestUpdate(notifier.lastState);
				} else if (sheetBehavior.getState() == SideSheetBehavior.STATE_SETTLING) {
					notifier.setStateInternal(notifier.lastState);
				}
				return;
			case 1:
				ClearTextEndIconDelegate clearTextDelegate = (ClearTextEndIconDelegate)this.target;
				clearTextDelegate.animateIcon(true);
				return;
			case 2:
				DropdownMenuEndIconDelegate dropdownDelegate = (DropdownMenuEndIconDelegate)this.target;
				boolean showing = dropdownDelegate.autoCompleteTextView.isPopupShowing();
				dropdownDelegate.setEndIconChecked(showing);
				// Records whether the popup was showing at this moment, matching the checked state
				// set just above.
				dropdownDelegate.dropdownPopupDirty = showing;
				return;
			case 3:
				TextInputLayout inputLayout = (TextInputLayout)this.target;
				inputLayout.getEditText().requestLayout();
				return;
			case 4:
				ConnectionPool connectionPool = (ConnectionPool)this.target;
				// Throws NullPointerException here if target is null, before any lock is taken.
				connectionPool.getClass();
				while (true) {
					long now = System.nanoTime();
					long sleepNanos = 0L;
					// Starts below any real duration so the first idle connection always becomes the
					// eviction candidate.
					long longestIdleDurationNs = Long.MIN_VALUE;
					RealConnection longestIdleConnection = null;
					boolean evicted = false;
					synchronized (connectionPool) {
						int idleConnectionCount = 0;
						int inUseConnectionCount = 0;
						for (RealConnection connection: connectionPool.connections) {
							// Connections in use are only counted; they never become eviction
							// candidates.
							if (connectionPool.pruneAndGetAllocationCount(connection, now) > 0L) {
								inUseConnectionCount++;
								continue;
							}
							idleConnectionCount++;
							// idleAtNanos uses the same System.nanoTime timebase as now, so the
							// difference is the elapsed idle time in nanoseconds.
							long idleDurationNs = now - connection.idleAtNanos;
							if (idleDurationNs > longestIdleDurationNs) {
								longestIdleDurationNs = idleDurationNs;
								longestIdleConnection = connection;
							}
						}

						long waitNanos = connectionPool.keepAliveDurationNs;
						// Evict the oldest idle connection once it reaches the keep-alive duration,
						// or whenever idle connections exceed maxIdleConnections.
						if (longestIdleDurationNs >= waitNanos || idleConnectionCount > connectionPool.maxIdleConnections) {
							connectionPool.connections.remove(longestIdleConnection);
							evicted = true;
						} else if (idleConnectionCount > 0) {
							// Sleep until the oldest idle connection reaches the keep-alive duration,
							// e.g. a 5 s duration with the oldest at 2 s waits 3 s.
							sleepNanos = waitNanos - longestIdleDurationNs;
						} else if (inUseConnectionCount > 0) {
							// Only busy connections remain, so the pool checks again after one
							// full keep-alive duration. A connection that goes idle now cannot
							// reach the limit any sooner.
							sleepNanos = waitNanos;
						} else {
							// Set under the lock so the loop stops only when the pool is empty; sleepNanos
							// of -1 ends the loop below.
							connectionPool.cleanupRunning = false;
							sleepNanos = -1;
						}
					}

					// Only a connection taken out of the pool gets closed
					if (evicted) {
						// Closed outside the lock so a slow close does not block other pool
						// users.
						Util.closeQuietly(longestIdleConnection.socket);
						// Another pass runs at once without sleeping, since more connections may
						// still be over the limits.
						continue;
					}
					if (sleepNanos == -1) {
						return;
					}
					if (sleepNanos > 0) {

						// wait takes milliseconds plus a nanosecond remainder from 0 to 999999.
						// For example, 3,000,500,000 ns splits into 3000 ms and 500,000 ns.
						long millis = sleepNanos / 1000000;
						long nanos = sleepNanos - (millis * 1000000);

						// Waiting on the pool releases its lock while asleep, so other threads can
						// use the pool, and a notify on the pool would end the sleep early.
						synchronized (connectionPool) {
							try {
								connectionPool.wait(millis, (int)nanos);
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
				// If no callback is registered, the font is not fetched at all.
				synchronized (fontLoader.lock) {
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
					// Any result other than OK becomes an exception, which the catch below reports
					// through onFailed.
					if (resultCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
						throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
					}
					MetadataRepo config;
					try {
						// Each beginSection is closed in a finally, so the trace sections stay
						// balanced even when opening the font fails.
						Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
						Typeface typeface = TypefaceCompat.createFromFontInfo(fontLoader.context, null, new FontInfo[]{fontResult}, 0);
						ByteBuffer buffer = TypefaceCompatUtil.mmap(fontLoader.context, null, fontResult.getUri());
						// MetadataRepo needs both the typeface and the mapped font bytes, so
						// missing either counts as a failure.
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
					// The callback is read again under the lock because it may have been cleared
					// while the font was loading; in that case the result is dropped.
					synchronized (fontLoader.lock) {
						MetadataRepoLoaderCallback callback = fontLoader.callback;
						if (callback != null) {
							callback.onLoaded(config);
						}
					}
					// release runs on both the success path and the failure path.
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
				// Runs the stored task at most once; clearing it afterwards makes later runs do
				// nothing until a new task is set.
				if (pendingTask.task != null) {
					pendingTask.task.run();
					pendingTask.task = null;
				}
				return;
			case 9:
				FullyDrawnReporter reporter = (FullyDrawnReporter)(this.target);
				FullyDrawnReporter.runReport(reporter);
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
		// Reached only for kinds without a case, since every case returns. Selecting a TextView
		// lets it scroll its text when its ellipsize mode is marquee.
		TextView textView = (TextView)this.target;
		textView.setSelected(true);
	}
}
