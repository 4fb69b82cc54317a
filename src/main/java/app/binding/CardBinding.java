/*
 * Pairs a CardView root with the RadioGroup inside it. getRoot() returns the card, and the radio
 * group is reached only through its public field.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {

  public final CardView cardView;

  public final RadioGroup radioGroup;
  public CardBinding(CardView cardView, RadioGroup radioGroup) 
  {
    this.cardView = cardView;
    this.radioGroup = radioGroup;
  }

  @Override
  public final View getRoot() {
    return cardView;
  }
}
