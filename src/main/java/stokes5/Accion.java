/*
 * Routes button clicks to the applet: actionPerformed compares the event source with each button
 * field by reference and calls that button's handler on the applet passed to the constructor.
 */
package stokes5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Manejador de eventos (listener<--acción)
class Accion implements ActionListener{
  StokesApplet5 applet;
  public Accion(StokesApplet5 adaptee){
    applet=adaptee;
  }
  public void actionPerformed(ActionEvent e){
    Object obj=e.getSource();
    if(obj==applet.btnEmpieza){
           applet.btnEmpieza_actionPerformed(e);
    } else if(obj==applet.btnPaso){
           applet.btnPaso_actionPerformed(e);
    } else if(obj==applet.btnGrafica){
           applet.btnGrafica_actionPerformed(e);
    } else if(obj==applet.btnPausa){
           applet.btnPausa_actionPerformed(e);
    } else if(obj==applet.btnBorrar){
           applet.btnBorrar_actionPerformed(e);
    } else {
           // Any source not matched above, btnCrono included, falls through to the chronometer
           // handler.
           applet.btnCrono_actionPerformed(e);
    }
  }//actionPerformed
}//class Accion
