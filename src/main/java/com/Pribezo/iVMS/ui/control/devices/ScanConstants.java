/*
 * Empty public final class with no members or behaviour.
 */
package com.Pribezo.iVMS.ui.control.devices;

public final class ScanConstants {
}
