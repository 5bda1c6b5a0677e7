/*
 * Routes each scrollbar adjustment event to the applet: events from sbMasa go to the mass handler,
 * and any other source is handled as the temperature bar.
 */
package stokes5;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

//Manejador de los scrollbars (listener<--ajuste)
class Barra implements AdjustmentListener{
  StokesApplet5 applet;
  public Barra(StokesApplet5 adaptee){
    applet=adaptee;
  }
  public void adjustmentValueChanged(AdjustmentEvent e){
    if(e.getSource()==applet.sbMasa){
           applet.sbMasa_adjustmentValueChanged(e);
    } else {
           applet.sbTemperatura_adjustmentValueChanged(e);
    }
  }//adjustmentValueChanged
}//class Barra
