package uk.me.toolazy.slots.gemstones;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/*
 * Host configuration: a device gives an app that targets an SDK below 30 the legacy text
 * toast view (a LinearLayout holding a TextView); Robolectric's Toast builds none.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		// Sets the view so tests can read the toast's TextView, the first child of its
		// LinearLayout.
		toast.setView(ToastPresenter.getTextToastView(context, text));
		return toast;
	}

	@Implementation
	protected static Toast makeText(Context context, int resId, int duration) {
		// The resource is turned into text so both overloads build the same view.
		return makeText(context, context.getResources().getText(resId), duration);
	}
}
