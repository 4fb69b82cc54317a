package app.tasks;

import popup.AnchoredPopupMenu;

import notification.NotificationAction;
import notification.NotificationBuilder;
import notification.NotificationChannels;
import notification.NotificationHelper;
import notification.NotifyTask;
import notification.SideChannelManager;

import listeners.BottomSheetDispatch;

import app.viewutil.ViewCompatTags;

import app.audio.AudioPlaybackInfo;

import util.AppUtils;

import app.filemgr.media.AppLogs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.support.v4.media.session.r_2;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.welrilio.filemgr.aplayer.AudioPlayerService;
import com.welrilio.filemgr.pages.MainActivity;

import runtime.KotlinIntrinsics;

import compat.ContextCompatHelper;

import java.util.WeakHashMap;

import org.slf4j.Logger;

/**
 * mode 0 wraps a SideSheetBehavior, mode 1 a BottomSheetBehavior; mode 2 posts playback
 * notifications, with owner as the AudioPlayerService and delegate as the NotificationHelper.
 */
public final class PlaybackNotifier {

	public final int mode;

	public Object owner;
	public Object delegate;
	/**
	 * Pending sheet state in modes 0 and 1; in mode 2, 1 if the last shown notification was for
	 * playback, else 0.
	 */
	public int lastState;
	public boolean scheduled;

	/**
	 * Leaves owner and delegate null; both must be set before getService or createChannel is
	 * called.
	 */
	public PlaybackNotifier() {
		this.mode = 2;
	}

	public PlaybackNotifier(SideSheetBehavior owner) {
		this.mode = 0;
		this.owner = owner;
		this.delegate = new DispatchRunnable(0, this);
	}

	public PlaybackNotifier(BottomSheetBehavior owner) {
		this.mode = 1;
		this.owner = owner;
		this.delegate = new BottomSheetDispatch(11, this);
	}

	/**
	 * Coalesces requests: only one post is pending at a time, and later calls just replace
	 * lastState. Requests are dropped while the view reference is empty.
	 */
	public void requestUpdate(int state) {
		switch (this.mode) {
			case 0:
				SideSheetBehavior owner = (SideSheetBehavior)this.owner;
				if (owner.p != null && owner.p.get() != null) {
					this.lastState = state;
					if (!this.scheduled) {
						View view = (View)owner.p.get();
						DispatchRunnable runnable = (DispatchRunnable)this.delegate;
						WeakHashMap tags = ViewCompatTags.tags;
						view.postOnAnimation(runnable);
						this.scheduled = true;
					}
				}
				return;
			default:
				BottomSheetBehavior owner2 = (BottomSheetBehavior)this.owner;
				if (owner2.U != null && owner2.U.get() != null) {

					this.lastState = state;
					if (!this.scheduled) {
						View view = (View)owner2.U.get();
						BottomSheetDispatch runnable = (BottomSheetDispatch)this.delegate;
						WeakHashMap tags = ViewCompatTags.tags;
						view.postOnAnimation(runnable);
						this.scheduled = true;
					}

				}
				return;
		}

	}

	/**
	 * Creates notification channel
	 */
	public void createChannel() {

		// Created only once; low importance with no lights or vibration.
		if (NotificationChannels.getChannel(((NotificationHelper) this.delegate).manager, "playing_notification") == null) {
			NotificationChannel channel = new NotificationChannel(
					"playing_notification",
					this.getService().getString(2131951658),
					NotificationManager.IMPORTANCE_LOW);

			channel.setDescription(this.getService().getString(2131951653));
			channel.enableLights(false);
			channel.enableVibration(false);
			NotificationChannels.createChannel(((NotificationHelper) this.delegate).manager, channel);
		}

	}

	public AudioPlayerService getService() {
		AudioPlayerService mService = (AudioPlayerService)this.owner;
		if (mService != null)
			return mService;
		KotlinIntrinsics.throwUninitializedPropertyAccessException("service");
		throw null;
	}

	public PendingIntent createActionIntent(String action) {
		ComponentName name = new ComponentName(this.getService(), AudioPlayerService.class);
		Intent intent = new Intent(action);
		intent.setComponent(name);
		AudioPlayerService service = this.getService();
		Logger logger = AppLogs.logger;
		// Every action uses request code 0; the PendingIntents stay distinct because their actions
		// differ.
		PendingIntent pending = PendingIntent.getService(service, 0, intent, AppUtils.getImmutableFlag());
		KotlinIntrinsics.checkNotNullExpressionValue(pending, "getService(...)");
		return pending;
	}

	/**
	 * Updates notification
	 */
	public synchronized void updateNotification() {
		this.scheduled = false;
		SharedPreferences preferences = media.AppUtils.getPreferences(this.getService());
		boolean shuffleEnabled = preferences.getBoolean("audio_player_shuffle", false);
		// 100 and 101 select their own repeat icons; 102 and any other value use the default icon.
		int repeatMode = preferences.getInt("audio_player_repeat_mode", 102);
		AudioPlaybackInfo audioPlaybackInfo = this.getService().playbackState != null ? this.getService().playbackState.info : AudioPlaybackInfo.empty;
		final boolean playing = this.getService().isPlaying();
		final int drawableIconPlay = (playing) ? 2131230906 : 2131230907;
		final int drawableIconShuffle = (shuffleEnabled) ? 2131231128 : 2131231127;
		final int drawableIconRepeat;
		switch (repeatMode) {
			case 100: {
				drawableIconRepeat = 2131231125;
				break;
			}
			case 101: {
				drawableIconRepeat = 2131231126;
				break;
			}
			default: {
				drawableIconRepeat = 2131231124;
			}
		}

		Intent intent = new Intent(this.getService(), MainActivity.class);
		intent.putExtra("audio_player_intent", true);
		// NEW_TASK | CLEAR_TOP (0x10000000 | 0x04000000).
		intent.setFlags(335544320);
		AudioPlayerService service = this.getService();
		Logger logger = AppLogs.logger;
		PendingIntent pending = PendingIntent.getActivity(service, 0, intent, AppUtils.getImmutableFlag());
		Bitmap art = BitmapFactory.decodeResource(this.getService().getResources(), 2131230901);

		NotificationAction playPauseAction = new NotificationAction(drawableIconPlay, this.getService().getString(2131951948), this.createActionIntent("audio_action_play_pause"));
		NotificationAction previousAction = new NotificationAction(2131231130, this.getService().getString(2131951962), this.createActionIntent("audio_action_previous"));
		NotificationAction nextAction = new NotificationAction(2131231129, this.getService().getString(2131951906), this.createActionIntent("audio_action_next"));
		NotificationAction shuffleAction = new NotificationAction(drawableIconShuffle, this.getService().getString(2131951989), this.createActionIntent("audio_action_shuffle"));
		NotificationAction repeatAction = new NotificationAction(drawableIconRepeat, this.getService().getString(2131951977), this.createActionIntent("audio_action_repeat"));
		NotificationBuilder builder = new NotificationBuilder(this.getService(), "playing_notification");

		builder.notification.icon = 2131230907;

		builder.subText = NotificationBuilder.limitLength(audioPlaybackInfo.albumName);

		IconCompat iconCompat;
		if (art == null) {
			iconCompat = null;
		} else {
			// Type 1 is IconCompat.TYPE_BITMAP; a null art bitmap leaves no large icon.
			iconCompat = new IconCompat(1);
			iconCompat.b = art;
		}

		builder.largeIcon = iconCompat;
		builder.contentIntent = pending;

		builder.notification.deleteIntent = this.createActionIntent("audio_action_cancel");

		builder.contentTitle = NotificationBuilder.limitLength(audioPlaybackInfo.title);

		builder.contentText = NotificationBuilder.limitLength(audioPlaybackInfo.artistName);

		if (playing) {
			// 2 is FLAG_ONGOING_EVENT; -3 equals ~2 and clears it while paused.
			builder.notification.flags |= 2;
		} else {
			builder.notification.flags &= -3;
		}
		builder.showWhen = false;

		// This order fixes the action indices 0 to 4: repeat, previous, play/pause, next, shuffle.
		builder.actions.add(repeatAction);
		builder.actions.add(previousAction);
		builder.actions.add(playPauseAction);
		builder.actions.add(nextAction);
		builder.actions.add(shuffleAction);

		AnchoredPopupMenu notificationStyle = new AnchoredPopupMenu(11);
		notificationStyle.compactIndices = null;
		r_2 token = this.getService().mediaSessionToken;
		KotlinIntrinsics.checkNotNull(token);
		notificationStyle.sessionToken = token.a.b;

		// The compact view shows indices 1, 2 and 3, i.e. previous, play/pause and next;
		// reordering the actions changes these.
		int[] compactIndices = { 1, 2, 3 };

		notificationStyle.compactIndices = compactIndices;
		builder.setStyle(notificationStyle);

		// 1 is VISIBILITY_PUBLIC.
		builder.visibility = 1;

		TypedValue value = new TypedValue();
		this.getService().getTheme().resolveAttribute(2130968952, value, true);

		builder.color = value.data;
		// If scheduled was set again while building, this notification is dropped.
		if (this.scheduled) return;

		this.showNotification(builder.build());
	}

	public void showNotification(Notification notification) {
		int update = ((this.getService().isPlaying()) ? 1 : 0);
		// stopForeground(false) keeps the notification and runs only when going from playing to
		// not playing.
		if (this.lastState != update && update == 0) {
			this.getService().stopForeground(false);
		}
		if (update == 1) {
			// Uses the same id 1 as notify and cancel below, so all paths update one notification.
			this.getService().startForeground(1, notification);
		} else if (update == 0 && notification != null) {
			// When not playing, the notification is posted only if POST_NOTIFICATIONS is granted
			// (0); otherwise nothing is shown, but lastState still updates.
			boolean canPost = (ContextCompatHelper.checkPermission(this.getService(), "android.permission.POST_NOTIFICATIONS") == 0);

			if (canPost) {
				NotificationHelper notificationManager = (NotificationHelper) this.delegate;
				KotlinIntrinsics.checkNotNull(notificationManager);
				BaseBundle extras = notification.extras;
				NotificationManager manager = notificationManager.manager;
				if (extras != null && extras.getBoolean("android.support.useSideChannel")) {

					NotifyTask task = new NotifyTask(notificationManager.context.getPackageName(), notification);
					synchronized (NotificationHelper.lock) {
						// The side channel manager is created lazily, once, under the shared lock.
						if (NotificationHelper.sideChannel == null) {
							NotificationHelper.sideChannel = new SideChannelManager(notificationManager.context.getApplicationContext());
						}
						NotificationHelper.sideChannel.handler.obtainMessage(0, task).sendToTarget();
					}
					manager.cancel(null, 1);
				} else {
					manager.notify(null, 1, notification);
				}
			}
		}

		// Recorded last so the next call can detect the playing-to-stopped transition.
		this.lastState = update;
	}
}
