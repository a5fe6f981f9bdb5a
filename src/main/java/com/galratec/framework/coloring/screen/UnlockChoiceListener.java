/*
 * Handles a choice from the unlock panel: choice 1 requests a purchase through
 * ColoringGame.purchaseHandler, choice 2 opens the rating flow and records it with markRated, and
 * any other value does nothing.
 */
package com.galratec.framework.coloring.screen;

import com.galratec.framework.coloring.palette.SelectionListener;

final class UnlockChoiceListener
  implements SelectionListener
{
  UnlockChoiceListener(UnlockPrompt parent) {
    this.parent = parent;
  }
  
  public final void onChoiceSelected(int choice) {
    if (choice == 1) {
      ColoringGame.purchaseHandler.requestPurchase();
    } else if (choice == 2) {
      ColoringGame.getInstance().rateApp();
      ColoringGame.markRated();
    }
  }
  
  final UnlockPrompt parent;
}
