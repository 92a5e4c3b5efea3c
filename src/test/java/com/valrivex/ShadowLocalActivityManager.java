package com.valrivex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Embedded screens (ActivityGroup's LocalActivityManager) as the system starts them: Robolectric's ActivityThread can't,
 * so startActivity builds the activity under its parent (created, started, resumed; its window not attached, so the
 * caller can add the decor view) and keeps one per id, restarted when the intent asks CLEAR_TOP.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
	@RealObject
	LocalActivityManager real;
	final Map<String, ActivityController<? extends Activity>> started = new HashMap<String, ActivityController<? extends Activity>>();
	Activity current;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		Activity parent = ReflectionHelpers.getField(real, "mParent");
		ActivityController<? extends Activity> c = started.get(id);
		if (c == null || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
				|| !c.get().getClass().getName().equals(intent.getComponent().getClassName())) {
			if (c != null) {
				c.pause().stop().destroy();
			}
			try {
				c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			shadowOf(c.get()).setParent(parent);
			started.put(id, c);
			current = c.get();
			((ShadowActivityGroup) Shadow.extract(parent)).setCurrentActivity(current);
			c.create().start().postCreate(null).resume();
		}
		current = c.get();
		((ShadowActivityGroup) Shadow.extract(parent)).setCurrentActivity(current);
		return current.getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return current;
	}

	@Implementation
	protected Activity getActivity(String id) {
		return started.containsKey(id) ? started.get(id).get() : null;
	}
}
