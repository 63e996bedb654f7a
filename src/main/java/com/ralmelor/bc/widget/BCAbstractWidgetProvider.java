package com.ralmelor.bc.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ralmelor.bc.R;

/**
 * Home-screen widget provider, one subclass per size. Each widget is drawn from the settings its
 * configure screen stored (WidgetUtils.initWidget); its buttons and the kid's photo open
 * WidgetActivity with their own action. The app asks for a redraw of every widget by
 * broadcasting WidgetConstantes.WIDGET_INIT.
 */
public abstract class BCAbstractWidgetProvider extends AppWidgetProvider {

	private static final Class<?>[] PROVIDERS = {
			WidgetProvider1x2.class, WidgetProvider1x3.class, WidgetProvider1x4.class};

	/**
	 * True when at least one widget of any size is placed.
	 */
	public static boolean hasWidget(Context context) {
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		for (Class<?> provider : PROVIDERS) {
			int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider));
			if (ids != null && ids.length > 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (WidgetConstantes.WIDGET_INIT.equals(intent.getAction())) {
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, getClass())));
		} else {
			super.onReceive(context, intent);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			RemoteViews views = new RemoteViews(context.getPackageName(), getLayout());
			views.setOnClickPendingIntent(R.id.widgetAction1,
					WidgetUtils.buildButtonPendingIntent(context, WidgetConstantes.ACTION_BUTTON_1, appWidgetId));
			views.setOnClickPendingIntent(R.id.widgetAction2,
					WidgetUtils.buildButtonPendingIntent(context, WidgetConstantes.ACTION_BUTTON_2, appWidgetId));
			views.setOnClickPendingIntent(R.id.widgetAction3,
					WidgetUtils.buildButtonPendingIntent(context, WidgetConstantes.ACTION_BUTTON_3, appWidgetId));
			views.setOnClickPendingIntent(R.id.widgetAction4,
					WidgetUtils.buildButtonPendingIntent(context, WidgetConstantes.ACTION_BUTTON_4, appWidgetId));
			views.setOnClickPendingIntent(R.id.childPhoto,
					WidgetUtils.buildButtonPendingIntent(context, WidgetConstantes.ACTION_BUTTON_PHOTO, appWidgetId));
			WidgetUtils.initWidget(context, views, appWidgetId, getTypeWidget());
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

	public abstract TypeWidget getTypeWidget();

	public abstract int getLayout();
}
