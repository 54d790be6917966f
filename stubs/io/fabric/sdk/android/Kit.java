// Stand-in for the Fabric SDK, which no registry here serves: the base of the kits that
// Fabric.with takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
