/*
 * Contract each parsed semantic implements to run itself and report the outcome.
 */
package com.velmevex.cmfb.voice.command;

import com.velmevex.cmfb.voice.DispatchListener;
import com.velmevex.cmfb.voice.ServiceCallback;

public interface SemanticHandler
{
    void execute(ServiceCallback callback, DispatchListener listener);
}
