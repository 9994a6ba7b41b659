/*
 * The kinds of entry the account menu can hold.
 */
package app.ui.model;

/**
 * What an account menu entry does. AccountFragment's entries are built with LOGOUT ("Sign out") and
 * DEVICE_AUTH ("Device Authentication").
 */
public enum AccountAction {
    LOGOUT,
    BMI,
    DEVICE_AUTH
}
