package com.meltavio.sdk.library.keepalive;

import android.os.Binder;

/**
 * In-process binder base for KeepServiceInterface; subclasses say which service they start and stop.
 */
public abstract class KeepServiceStub extends Binder implements KeepServiceInterface {
}
