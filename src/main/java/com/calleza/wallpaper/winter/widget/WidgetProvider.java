/*
 * Makes every placed widget open SettingsActivity when its frame is tapped.
 */
package com.calleza.wallpaper.winter.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.calleza.wallpaper.winter.R;
import com.calleza.wallpaper.winter.SettingsActivity;

public class WidgetProvider extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			Intent intent = new Intent(context, SettingsActivity.class);
			// Request code 0 and no flags, so identical intents resolve to the same PendingIntent
			// for all widgets.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
			views.setOnClickPendingIntent(R.id.widget_frame, pendingIntent);
			// Replaces the widget's whole view with this layout and its click handler.
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
}
