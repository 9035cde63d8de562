/*
 * Stand-in for the i-mobile SDK's failure reasons; this stand-in never fails, as nothing is fetched.
 */
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
}
