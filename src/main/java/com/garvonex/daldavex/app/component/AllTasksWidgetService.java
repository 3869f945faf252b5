/*
 * Supplies the factory behind the all-tasks widget: every onGetViewFactory call logs, then returns
 * a fresh AllTasksWidgetRemoteViewsFactory.
 */
package com.garvonex.daldavex.app.component;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.logging.AppLogger;

import app.widget.AllTasksWidgetRemoteViewsFactory;

public final class AllTasksWidgetService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        AppLogger.info("Widgets: onGetViewFactory called");
        // The factory is given the application context, not this service.
        Context app = getApplicationContext();
        return new AllTasksWidgetRemoteViewsFactory(app);
    }
}
