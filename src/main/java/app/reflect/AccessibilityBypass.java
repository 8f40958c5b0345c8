package app.reflect;

import id.SdkVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Every caller shares the single instance chosen by SDK version when this class loads.
 */
public abstract class AccessibilityBypass {

    public abstract void makeAccessible(AccessibleObject o);

    // Below version 9 the legacy implementation is used, otherwise the modern one.
    public static final AccessibilityBypass instance = SdkVersion.version < 9 ? new LegacyAccessibilityBypass() : new ModernAccessibilityBypass();
}
