package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;

import y0.a_2;

public final class CardBinding implements a_2 {

  public final CardView cardView;

  public final RadioGroup radioGroup;
  public CardBinding(CardView cardView, RadioGroup radioGroup) 
  {
    this.cardView = cardView;
    this.radioGroup = radioGroup;
  }

  @Override
  public final View b() {
    return cardView;
  }
}
