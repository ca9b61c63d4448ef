package io.fabric.sdk.android;

/** Stand-in for a Fabric kit (the Fabric SDK is not served): something Fabric.with starts. */
public abstract class Kit {
}
