/*
 * Lists three channels a notification can go through: default, SMS and email.
 */
package unnamed;

public enum NotifyChannel {
    DEFAULT,
    SMS,
    EMAIL,
}
