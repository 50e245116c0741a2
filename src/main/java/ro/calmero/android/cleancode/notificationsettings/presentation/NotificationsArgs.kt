/*
 * Empty argument type that NotificationsVM's assisted factory takes on creation.
 */
package ro.calmero.android.cleancode.notificationsettings.presentation

class NotificationsArgs
