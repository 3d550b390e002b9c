/*
 * Starts the navigation activity with a go_home extra and always reports success to the listener;
 * it parses no JSON and ignores the ServiceCallback.
 */
package com.velmevex.cmfb.voice.command;

import android.content.Context;
import android.content.Intent;

import com.velmevex.cmfb.voice.DispatchListener;
import com.velmevex.cmfb.voice.ServiceCallback;

public class HomeNavigationSemantic implements SemanticHandler
{
    private Context context;

    public HomeNavigationSemantic(Context context)
    {
        this.context = context;
    }

    @Override
    public void execute(ServiceCallback callback, DispatchListener listener)
    {
        Intent intent = new Intent();
        intent.setClassName(context, "com.velmevex.cmfb.navigation.NaviActivity");
        intent.putExtra("go_home", true);
        // NEW_TASK lets the activity start from a Context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startActivity(intent);
        if (listener != null)
        {
            listener.onDispatched(true, null);
        }
    }

}
