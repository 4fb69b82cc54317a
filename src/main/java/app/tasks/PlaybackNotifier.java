/*
 * Works in one of three modes chosen by the constructor. In modes 0 and 1, requestUpdate stores
 * the wanted sheet state in lastState and posts one runnable on the sheet's view. In mode 0, that
 * DispatchRunnable reads the state back through getViewDragHelper and setStateInternal. In mode 2,
 * owner is the AudioPlayerService and delegate the NotificationManagerCompat. requestUpdate then
 * posts updateNotification to the main thread, which builds the playback notification and passes
 * it to showNotification. The scheduled flag keeps at most one post pending in every mode.
 */
package app.tasks;

import com.welrilio.filemgr.R;
import androidx.media.app.NotificationCompat.MediaStyle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import listeners.BottomSheetDispatch;

import app.audio.AudioPlaybackInfo;

import app.util.AppUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.welrilio.filemgr.aplayer.AudioPlayerService;
import com.welrilio.filemgr.pages.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import sidesheet.SheetInternals;
import sidesheet.StateSettlingTracker;

import androidx.customview.widget.ViewDragHelper;

public final class PlaybackNotifier extends StateSettlingTracker {

	/**
	 * 0 for a side sheet, 1 for a bottom sheet, 2 for the playback notification. It chooses the
	 * branch in requestUpdate and fixes which types owner and delegate hold.
	 */
	public final int mode;

	/**
	 * owner, lastState and scheduled come from StateSettlingTracker. lastState:
	 * Pending sheet state in modes 0 and 1; in mode 2, 1 if the last shown notification was for
	 * playback, else 0.
	 */
	public Object delegate;

	public PlaybackNotifier() {
		// Mode 2 sets neither owner nor delegate here. Both must be assigned before createChannel,
		// updateNotification or showNotification run, or getService throws.
		this.mode = 2;
	}

	public PlaybackNotifier(SideSheetBehavior owner) {
		this.mode = 0;
		this.owner = owner;
		// The runnable is created once and reused, so every post sends the same object.
		this.delegate = new DispatchRunnable(0, this);
	}

	public PlaybackNotifier(BottomSheetBehavior owner) {
		this.mode = 1;
		this.owner = owner;
		this.delegate = new BottomSheetDispatch(11, this);
	}

	public void requestUpdate(int state) {
		switch (this.mode) {
			case 0:
				SideSheetBehavior owner = (SideSheetBehavior)this.owner;
				// Nothing is stored or posted if the sheet's view reference is missing or empty.
				if (SheetInternals.viewRef(owner) != null && SheetInternals.viewRef(owner).get() != null) {
					// Stored on every call, so when several states arrive before the posted
					// runnable runs, only the last one is applied.
					this.lastState = state;
					if (!this.scheduled) {
						View view = (View)SheetInternals.viewRef(owner).get();
						DispatchRunnable runnable = (DispatchRunnable)this.delegate;
						view.postOnAnimation(runnable);
						this.scheduled = true;
					}
				}
				return;
			case 2:
				// The service asks for a notification update; one post is pending at a time.
				if (!this.scheduled) {
					this.scheduled = true;
					// Posting to the main looper builds the notification on the main thread,
					// whichever thread called. The state argument is not used in this mode.
					new Handler(Looper.getMainLooper()).post(this::updateNotification);
				}
				return;
			default:
				BottomSheetBehavior owner2 = (BottomSheetBehavior)this.owner;
				if (SheetInternals.viewRef(owner2) != null && SheetInternals.viewRef(owner2).get() != null) {

					this.lastState = state;
					if (!this.scheduled) {
						View view = (View)SheetInternals.viewRef(owner2).get();
						BottomSheetDispatch runnable = (BottomSheetDispatch)this.delegate;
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

		// The channel is created only when absent. updateNotification's builder posts to the same
		// id, so the two strings must match.
		if (((NotificationManagerCompat) this.delegate).getNotificationChannel("playing_notification") == null) {
			// IMPORTANCE_LOW shows the notification without sound.
			NotificationChannel channel = new NotificationChannel(
					"playing_notification",
					this.getService().getString(R.string.audio_channel_playing),
					NotificationManager.IMPORTANCE_LOW);

			channel.setDescription(this.getService().getString(R.string.app_name));
			channel.enableLights(false);
			channel.enableVibration(false);
			((NotificationManagerCompat) this.delegate).createNotificationChannel(channel);
		}

	}

	public AudioPlayerService getService() {
		AudioPlayerService mService = (AudioPlayerService)this.owner;
		if (mService != null)
			return mService;
		// This call always throws, so the throw null after it is never reached and only ends the
		// method for the compiler.
		Intrinsics.throwUninitializedPropertyAccessException("service");
		throw null;
	}

	public PendingIntent createActionIntent(String action) {
		ComponentName name = new ComponentName(this.getService(), AudioPlayerService.class);
		Intent intent = new Intent(action);
		intent.setComponent(name);
		AudioPlayerService service = this.getService();
		// All action intents share request code 0 but carry different actions. PendingIntent
		// matching compares actions, so each stays distinct instead of replacing the others.
		PendingIntent pending = PendingIntent.getService(service, 0, intent, AppUtils.getImmutableFlag());
		Intrinsics.checkNotNullExpressionValue(pending, "getService(...)");
		return pending;
	}

	/**
	 * Updates notification
	 */
	public synchronized void updateNotification() {
		// Cleared first, so a requestUpdate that arrives while this builds sets it again and posts
		// a newer update.
		this.scheduled = false;
		SharedPreferences preferences = app.filemgr.media.AppUtils.getPreferences(this.getService());
		boolean shuffleEnabled = preferences.getBoolean("audio_player_shuffle", false);
		// Repeat modes: 100 is off, 101 is repeat one, and 102 (the default) or any other value is
		// repeat all.
		int repeatMode = preferences.getInt("audio_player_repeat_mode", 102);
		// Without a playback state, title, artist and album come from AudioPlaybackInfo.empty.
		AudioPlaybackInfo audioPlaybackInfo = this.getService().playbackState != null ? this.getService().playbackState.info : AudioPlaybackInfo.empty;
		final boolean playing = this.getService().isPlaying();
		final int drawableIconPlay = (playing) ? R.drawable.audio_ic_pause : R.drawable.audio_ic_play;
		final int drawableIconShuffle = (shuffleEnabled) ? R.drawable.audio_ic_shuffle_on : R.drawable.audio_ic_shuffle_off;
		final int drawableIconRepeat;
		switch (repeatMode) {
			case 100: {
				drawableIconRepeat = R.drawable.audio_ic_repeat_off;
				break;
			}
			case 101: {
				drawableIconRepeat = R.drawable.audio_ic_repeat_one;
				break;
			}
			default: {
				drawableIconRepeat = R.drawable.audio_ic_repeat_all;
			}
		}

		Intent intent = new Intent(this.getService(), MainActivity.class);
		intent.putExtra("audio_player_intent", true);
		// NEW_TASK lets a service context start the activity. CLEAR_TOP clears any activities
		// above an existing MainActivity in its task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		AudioPlayerService service = this.getService();
		PendingIntent pending = PendingIntent.getActivity(service, 0, intent, AppUtils.getImmutableFlag());
		// The placeholder image is always used as album art; if decoding returns null, the
		// notification has no large icon.
		Bitmap art = BitmapFactory.decodeResource(this.getService().getResources(), R.drawable.audio_album_placeholder);

		NotificationCompat.Action playPauseAction = new NotificationCompat.Action(drawableIconPlay, this.getService().getString(R.string.audio_play_pause), this.createActionIntent("audio_action_play_pause"));
		NotificationCompat.Action previousAction = new NotificationCompat.Action(R.drawable.audio_ic_previous, this.getService().getString(R.string.audio_previous), this.createActionIntent("audio_action_previous"));
		NotificationCompat.Action nextAction = new NotificationCompat.Action(R.drawable.audio_ic_next, this.getService().getString(R.string.audio_next), this.createActionIntent("audio_action_next"));
		NotificationCompat.Action shuffleAction = new NotificationCompat.Action(drawableIconShuffle, this.getService().getString(R.string.audio_shuffle), this.createActionIntent("audio_action_shuffle"));
		NotificationCompat.Action repeatAction = new NotificationCompat.Action(drawableIconRepeat, this.getService().getString(R.string.audio_repeat), this.createActionIntent("audio_action_repeat"));
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getService(), "playing_notification");

		builder.setSmallIcon(R.drawable.audio_ic_play);

		builder.setSubText(audioPlaybackInfo.albumName);

		IconCompat iconCompat;
		if (art == null) {
			iconCompat = null;
		} else {
			iconCompat = IconCompat.createWithBitmap(art);
		}

		builder.setLargeIcon(iconCompat != null ? iconCompat.toIcon(this.getService()) : null);
		builder.setContentIntent(pending);

		builder.setDeleteIntent(this.createActionIntent("audio_action_cancel"));

		builder.setContentTitle(audioPlaybackInfo.title);

		builder.setContentText(audioPlaybackInfo.artistName);

		if (playing) {
			// FLAG_ONGOING_EVENT while playing, cleared while paused.
			builder.setOngoing(true);
		} else {
			builder.setOngoing(false);
		}
		builder.setShowWhen(false);

		// The order of these calls fixes the action indices: repeat 0, previous 1, play/pause 2,
		// next 3, shuffle 4.
		builder.addAction(repeatAction);
		builder.addAction(previousAction);
		builder.addAction(playPauseAction);
		builder.addAction(nextAction);
		builder.addAction(shuffleAction);

		MediaStyle notificationStyle = new MediaStyle();
		MediaSessionCompat token = this.getService().mediaSession;
		// Throws if the service has no media session, since MediaStyle needs its token.
		Intrinsics.checkNotNull(token);
		notificationStyle.setMediaSession(token.getSessionToken());

		// These index the actions above, so the compact view shows previous, play/pause and next.
		int[] compactIndices = { 1, 2, 3 };

		notificationStyle.setShowActionsInCompactView(compactIndices);
		builder.setStyle(notificationStyle);

		builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

		TypedValue value = new TypedValue();
		// Passing true follows references, so value.data holds the final resolved value used as
		// the notification color.
		this.getService().getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);

		builder.setColor(value.data);
		// If a newer request arrived while building, its pending post will show the fresher state,
		// so this notification is dropped.
		if (this.scheduled) return;

		this.showNotification(builder.build());
	}

	public void showNotification(Notification notification) {
		// 1 while playing, 0 otherwise. It is compared with lastState, which holds the value from
		// the previous call.
		int update = ((this.getService().isPlaying()) ? 1 : 0);
		// Happens only on the change from playing to paused. stopForeground(false) leaves
		// foreground mode but keeps the notification, which notify below can then update under the
		// same id 1.
		if (this.lastState != update && update == 0) {
			this.getService().stopForeground(false);
		}
		if (update == 1) {
			// Called on every playing update; using the same id replaces the current notification
			// while keeping the service in the foreground.
			this.getService().startForeground(1, notification);
		} else if (update == 0 && notification != null) {
			// When not playing, the notification is posted only if POST_NOTIFICATIONS is granted;
			// otherwise nothing is shown, but lastState still updates.
			boolean canPost = (ContextCompat.checkSelfPermission(this.getService(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED);

			if (canPost) {
				NotificationManagerCompat notificationManager = (NotificationManagerCompat) this.delegate;
				Intrinsics.checkNotNull(notificationManager);
				notificationManager.notify(null, 1, notification);
			}
		}

		// Recorded even when nothing was posted, so a second paused update in a row does not stop
		// the foreground again.
		this.lastState = update;
	}

	@Override
	public ViewDragHelper getViewDragHelper() {
		// DispatchRunnable kind 0 uses this to drive the side sheet's settle animation, which
		// SheetInternals reads from owner.
		return SheetInternals.viewDragHelper(this.owner);
	}

	@Override
	public void setStateInternal(int state) {
		// Applies the final state once settling ends, through SheetInternals on owner.
		SheetInternals.setStateInternal(this.owner, state);
	}
}
