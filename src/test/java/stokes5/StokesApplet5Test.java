/*
 * Exercises StokesApplet5 through the listeners it registers. Each test builds the applet with a
 * minimal stub, fires button and scrollbar events directly, and then checks labels, text areas and
 * canvas fields. Whether the animation is moving is judged by sampling canvas.t across short
 * sleeps, so several tests rely on the animation thread stepping in real time. After each test the
 * thread is interrupted and any frame is disposed.
 */
package stokes5;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

//Pruebas del applet tal como lo monta jbInit: los botones y los
//scrollbars reciben sus eventos a través de sus listeners
class StokesApplet5Test{
  StokesApplet5 applet;
  Frame marco;

  //Crea el applet con los parámetros de la página (la parte del navegador)
  void nuevo(String ancho,String alto){
    applet=new StokesApplet5();
    // The stub answers only WIDTH and HEIGHT and returns null for every other parameter, base URL
    // and context.
    applet.setStub(new AppletStub(){
      public boolean isActive(){ return true; }
      public URL getDocumentBase(){ return null; }
      public URL getCodeBase(){ return null; }
      public String getParameter(String nombre){
        return nombre.equals("WIDTH")?ancho:nombre.equals("HEIGHT")?alto:null;
      }
      public AppletContext getAppletContext(){ return null; }
      public void appletResize(int w,int h){ }
    });
    // init reads the size parameters; arranqueSinAlto shows that a null HEIGHT leaves the applet
    // with no components.
    applet.init();
  }//nuevo
  void nuevo(){
    nuevo("560","420");
  }//nuevo

  void pulsa(Button b){
    // Calls every registered listener on the test thread with an event whose command is the button
    // label, so the handler has run before pulsa returns.
    for(ActionListener l:b.getActionListeners())
      l.actionPerformed(new ActionEvent(b,ActionEvent.ACTION_PERFORMED,b.getLabel()));
  }//pulsa

  void mueve(Scrollbar sb,int valor){
    // The value is set before the event is sent, so a handler that reads the scrollbar sees the
    // new position.
    sb.setValue(valor);
    for(AdjustmentListener l:sb.getAdjustmentListeners())
      l.adjustmentValueChanged(new AdjustmentEvent(sb,AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
          AdjustmentEvent.TRACK,valor));
  }//mueve

  static void espera(long ms){
    try{ Thread.sleep(ms); } catch(InterruptedException e){ throw new RuntimeException(e); }
  }//espera

  //Verdadero si la animación no avanza
  boolean parado(){
    // The first wait lets a step already under way finish, so that only the following 150 ms
    // decide whether t changes.
    espera(50);
    double t0=applet.canvas.t;
    espera(150);
    return applet.canvas.t==t0;
  }//parado

  //Un cronometraje completo de ms milisegundos
  void cronometra(long ms){
    // The first press starts timing and the second records a point, so the clock button must be in
    // its start state when this is called.
    pulsa(applet.btnCrono);
    espera(ms);
    pulsa(applet.btnCrono);
  }//cronometra

  @AfterEach
  void termina(){
    // Interrupting makes Hilo.run leave its loop, so animation threads do not build up across
    // tests.
    if(applet.hilo!=null) applet.hilo.interrupt();
    if(marco!=null) marco.dispose();
  }//termina

  @Test
  void arranque(){
    nuevo();
    assertEquals(560,applet.getSize().width);
    assertEquals(420,applet.getSize().height);
    assertEquals("20",applet.textTemperatura.getText());
    assertEquals(20,applet.canvas.temperatura);
    //La gráfica antes del primer Empieza usa la viscosidad a 20 ºC
    assertEquals(1.49,applet.canvas.viscosidad,0.01);
    assertEquals(0.52,applet.canvas.z);
    assertEquals(0,applet.canvas.tiempo);
    assertEquals("",applet.tDatos.getText());
    assertTrue(applet.btnEmpieza.isEnabled());
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
    assertFalse(applet.btnCrono.isEnabled());
    assertTrue(applet.hilo.isAlive());
    assertTrue(parado());
    assertTrue(applet.getAppletInfo().contains("Autor"));
  }//arranque

  @Test
  void arranqueSinAlto(){
    nuevo("560",null);
    // With no height the applet adds no components at all.
    assertEquals(0,applet.getComponentCount());
  }//arranqueSinAlto

  @Test
  void empiezaCaeATiempoReal(){
    nuevo();
    pulsa(applet.btnEmpieza);
    assertEquals(0.0045,applet.canvas.m2,1E-12);
    assertEquals(0.110,applet.canvas.vLimite,0.001);
    assertTrue(applet.btnPausa.isEnabled()&&applet.btnPaso.isEnabled()&&applet.btnCrono.isEnabled());
    // After 500 ms of real-time stepping t should be near 0.5 s; the 0.25 to 1.0 window allows for
    // scheduling delays.
    espera(500);
    double t=applet.canvas.t;
    assertTrue(t>0.25&&t<1.0,"t="+t);
    assertTrue(applet.canvas.z<0.52);
  }//empiezaCaeATiempoReal

  @Test
  void pausaYContinua(){
    nuevo();
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    assertEquals("Continua",applet.btnPausa.getLabel());
    assertTrue(parado());
    pulsa(applet.btnPausa);
    assertEquals("  Pausa  ",applet.btnPausa.getLabel());
    assertFalse(parado());
  }//pausaYContinua

  @Test
  void pasoAvanzaUnSoloPaso(){
    nuevo();
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    assertTrue(parado());
    double t0=applet.canvas.t;
    pulsa(applet.btnPaso);
    assertTrue(parado());
    assertEquals(t0+applet.canvas.dt,applet.canvas.t,1E-9);
    assertEquals("Continua",applet.btnPausa.getLabel());
  }//pasoAvanzaUnSoloPaso

  @Test
  void cronometroAnotaMasaYTiempo(){
    nuevo();
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnCrono);
    assertEquals("  Parar  ",applet.btnCrono.getLabel());
    espera(300);
    pulsa(applet.btnCrono);
    assertEquals("En marcha",applet.btnCrono.getLabel());
    // One line per timing: the mass with one decimal, then the measured value beginning with "0.",
    // ending in a newline.
    assertTrue(applet.tDatos.getText().matches("4\\.5, 0\\.\\d+\n"),applet.tDatos.getText());
    assertEquals(1,applet.canvas.nDatos);
    assertEquals(4.5,applet.canvas.x[0],1E-9);
    // The stored point is 0.4 divided by the timed interval, so the chart plots a speed over a
    // fixed 0.4 distance.
    assertEquals(0.4/applet.canvas.tiempo,applet.canvas.y[0],1E-9);
  }//cronometroAnotaMasaYTiempo

  @Test
  void cronometroGuardaNuevePuntosComoMucho(){
    nuevo();
    pulsa(applet.btnEmpieza);
    // Ten complete timings are made, yet both the listing and the point arrays hold nine.
    for(int i=0;i<10;i++) cronometra(10);
    assertEquals(9,applet.tDatos.getText().split("\n").length);
    assertEquals(9,applet.canvas.nDatos);
  }//cronometroGuardaNuevePuntosComoMucho

  @Test
  void empiezaCancelaElCronometro(){
    nuevo();
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnCrono);
    espera(100);
    // Pressing Empieza while the clock runs resets it, so the next press starts timing again
    // instead of recording a point.
    pulsa(applet.btnEmpieza);
    assertEquals("En marcha",applet.btnCrono.getLabel());
    assertFalse(applet.canvas.bCrono);
    //La siguiente pulsación pone en marcha en lugar de anotar
    pulsa(applet.btnCrono);
    assertEquals("  Parar  ",applet.btnCrono.getLabel());
    assertEquals("",applet.tDatos.getText());
  }//empiezaCancelaElCronometro

  @Test
  void paradaAutomaticaAlFondo(){
    nuevo();
    // Warm fluid and the lightest mass; the loop polls for up to 100 × 50 ms = 5 s until reaching
    // the bottom disables the clock button.
    mueve(applet.sbTemperatura,30);
    mueve(applet.sbMasa,0);
    pulsa(applet.btnEmpieza);
    for(int i=0;i<100&&applet.btnCrono.isEnabled();i++) espera(50);
    assertFalse(applet.btnCrono.isEnabled());
    assertTrue(applet.canvas.z<0);
    assertTrue(parado());
  }//paradaAutomaticaAlFondo

  @Test
  void graficaMuestraPuntosYRecta(){
    nuevo();
    pulsa(applet.btnEmpieza);
    cronometra(1000);
    pulsa(applet.btnGrafica);
    assertTrue(applet.canvas.bGrafica);
    assertTrue(parado());
    //Dibuja el canvas como en la ventana del navegador
    marco=new Frame();
    marco.add(applet);
    marco.setSize(600,460);
    marco.setVisible(true);
    marco.validate();
    MiCanvas c=applet.canvas;
    BufferedImage img=new BufferedImage(c.getWidth(),c.getHeight(),BufferedImage.TYPE_INT_RGB);
    c.paint(img.getGraphics());
    // y0 and x0 are the axis origin; escy is pixels per cm/s over a 0 to 50 range, and escx is
    // pixels per gram over 3 to 9 g.
    int y0=c.wAlto-c.cAlto-c.cAncho,x0=4*c.cAncho;
    double escy=y0/50.0,escx=(c.wAncho-6*c.cAncho)/6.;
    //Una marca por cm/s en el eje vertical
    for(int v=1;v<50;v++)
      assertEquals(Color.black.getRGB(),img.getRGB(x0-1,y0-(int)(v*escy)),"v="+v);
    //El punto medido
    int px=x0+(int)((c.x[0]-3)*escx),py=y0-(int)(c.y[0]*escy*100);
    // The point sits at mass minus 3 along x and at speed × 100 (cm/s) along y, so 4.5 g lands
    // 1.5·escx to the right of the axis.
    assertEquals(Color.red.getRGB(),img.getRGB(px,py));
    //La recta teórica parte de unos 15.8 cm/s a 3 g
    int yy1=y0-(int)(15.8*escy),azules=0;
    // Counting blue pixels within ±2 rows of the expected height allows for rounding in the line's
    // endpoint.
    for(int y=yy1-2;y<=yy1+2;y++) if(img.getRGB(x0+1,y)==Color.blue.getRGB()) azules++;
    assertTrue(azules>0);
  }//graficaMuestraPuntosYRecta

  @Test
  void borrarLimpiaListadoYPuntos(){
    nuevo();
    pulsa(applet.btnEmpieza);
    cronometra(100);
    // Borrar must clear both the text listing and the canvas point count.
    pulsa(applet.btnBorrar);
    assertEquals("",applet.tDatos.getText());
    assertEquals(0,applet.canvas.nDatos);
  }//borrarLimpiaListadoYPuntos

  @Test
  void masaDe3a8Gramos(){
    nuevo();
    mueve(applet.sbMasa,0);
    assertEquals("3.0",applet.textMasa.getText());
    // The bar maps 0 to 90 linearly onto 3 to 8 g: 3 + 30·5/90 = 4.67, shown as "4.7".
    mueve(applet.sbMasa,30);
    assertEquals("4.7",applet.textMasa.getText());
    mueve(applet.sbMasa,90);
    assertEquals("8.0",applet.textMasa.getText());
  }//masaDe3a8Gramos

  @Test
  void temperaturaBorraDatosYValeEnElSiguienteEmpieza(){
    nuevo();
    pulsa(applet.btnEmpieza);
    cronometra(100);
    // A temperature change clears the data at once, but the canvas keeps 20 until the next Empieza
    // applies the new value.
    mueve(applet.sbTemperatura,25);
    assertEquals("25",applet.textTemperatura.getText());
    assertEquals("",applet.tDatos.getText());
    assertEquals(0,applet.canvas.nDatos);
    assertEquals(20,applet.canvas.temperatura);
    pulsa(applet.btnEmpieza);
    assertEquals(25,applet.canvas.temperatura);
  }//temperaturaBorraDatosYValeEnElSiguienteEmpieza
}//class StokesApplet5Test
