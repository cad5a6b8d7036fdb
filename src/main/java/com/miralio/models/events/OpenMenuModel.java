/*
 * Event bus message with no fields; the menu tests show that posting it opens the drawer.
 */
package com.miralio.models.events;

public class OpenMenuModel {
}
