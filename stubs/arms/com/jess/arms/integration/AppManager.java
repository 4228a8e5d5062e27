// Stand-in for MVPArms (not served): AppManager. Tracks the app's activities through lifecycle
// callbacks (a() = getCurrentActivity) and acts on Messages posted with the AndroidEventBus tag
// "appmanager_message": what 0 start activity (obj Intent), 1 snackbar (obj text), 3 exit app.
// The obfuscated com.jess.arms.b.c extends it and is the instance the AppComponent hands out.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private final Application application;
    private final List<Activity> activities = new ArrayList<>();
    private Activity current;

    protected AppManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
                current = activity;
            }

            @Override public void onActivityStarted(Activity activity) {
            }

            @Override public void onActivityResumed(Activity activity) {
                current = activity;
            }

            @Override public void onActivityPaused(Activity activity) {
            }

            // The current activity changes only on create, resume and destroy here; the library's
            // callbacks also clear it when that activity stops, so in this stub a stopped activity
            // still gets startActivity and snackbars.
            @Override public void onActivityStopped(Activity activity) {
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                if (current == activity) current = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            }
        });
        EventBus.getDefault().register(this);
    }

    // getCurrentActivity
    public Activity a() {
        return current;
    }

    @Subscriber(tag = "appmanager_message")
    private void onReceive(Message message) {
        switch (message.what) {
            case 0:
                Intent intent = (Intent) message.obj;
                if (current != null) {
                    current.startActivity(intent);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(intent);
                }
                break;
            case 1:
                String text = String.valueOf(message.obj);
                int length = message.arg1 == 0 ? Snackbar.LENGTH_SHORT : Snackbar.LENGTH_LONG;
                if (current != null) {
                    Snackbar.make(current.findViewById(android.R.id.content), text, length).show();
                } else {
                    Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                // Exit here only finishes the tracked activities, while the library's appExit also
                // kills the process after finishing them.
                for (Activity activity : new ArrayList<>(activities)) activity.finish();
                break;
            default:
        }
    }
}
