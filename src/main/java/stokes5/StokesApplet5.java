package stokes5;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;

public class StokesApplet5 extends Applet {
  //Paneles
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  //Otros componentes
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  TextArea tDatos = new TextArea();
  Button btnGrafica = new Button();
  Panel bevelPanel1 = new Panel();
  Label label1 = new Label();
  Panel bevelPanel4 = new Panel();
  Label label2 = new Label();
  Panel bevelPanel7 = new Panel();
  Button btnCrono = new Button();
  FlowLayout flowLayout2 = new FlowLayout();
  Button btnBorrar = new Button();
  FlowLayout flowLayout4 = new FlowLayout();
  TextField textMasa = new TextField();
  Panel bevelPanel2 = new Panel();
  Scrollbar sbMasa = new Scrollbar();
  BorderLayout borderLayout3 = new BorderLayout();
  Panel bevelPanel5 = new Panel();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel6 = new Panel();
  Label label3 = new Label();
  TextField textTemperatura = new TextField();
  Scrollbar sbTemperatura = new Scrollbar();
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  BorderLayout borderLayout7 = new BorderLayout();

  //Auxiliares
  boolean bCrono=false;
  /**
   * The buttons send code 0 to halt the animation, 2 to run it and 1 for a single step.
   */
  Hilo hilo;
  /**
   * True while running, when the button reads Pausa; false while halted.
   */
  boolean bPausa=true;
  MiCanvas canvas;

  public void init() {
    try {
      // If WIDTH or HEIGHT is missing or not a number, parseInt throws, jbInit stops and the
      // applet is left without its components.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }//init
  //Construye los componentes
  public void jbInit() throws Exception{
    //Tamaño
    int vWidth=Integer.parseInt(getParameter("WIDTH"));
    int vHeight=Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(vWidth,vHeight));
    //Instancia el hilo
    hilo=new Hilo(this);
    //Instancia e inicia el canvas
    canvas=new MiCanvas(this);
    Panel3.setLayout(borderLayout2);
    Panel1.setLayout(borderLayout1);
    Panel4.setLayout(flowLayout1);
    Panel2.setBackground(Color.lightGray);
    Panel4.setBackground(Color.gray);
    Panel2.setLayout(borderLayout6);
    this.setLayout(borderLayout7);
    //Manejador de eventos
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnGrafica.addActionListener(accion);
    btnCrono.addActionListener(accion);
    btnBorrar.addActionListener(accion);
    //Más manipulación de componentes
   //Botones
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    //Text Area
    tDatos.setRows(10);
    tDatos.setColumns(10);
    //Mas paneles
    bevelPanel1.setLayout(flowLayout4);
    //Labels
    label1.setText("Masa(g)");
    //Paneles
    bevelPanel4.setBackground(Color.gray);
    bevelPanel4.setLayout(borderLayout4);
    //Mas labels
    label2.setFont(new Font("Dialog", Font.BOLD, 14));
    label2.setText("Cronómetro");
    //Más paneles
    bevelPanel7.setBackground(Color.lightGray);
    bevelPanel7.setLayout(flowLayout2);
    //Botones
    btnCrono.setLabel("En marcha");
    //FlowLayout
    flowLayout2.setVgap(1);
    //Text Area
    tDatos.setEditable(false);
    //FlowLayout
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    //Text field masa
    textMasa.setEditable(false);
    textMasa.setText("4.5");
    textMasa.setColumns(3);
    //Más paneles
    bevelPanel2.setLayout(borderLayout3);
    //Scrollbar masa
    sbMasa.setValue(27);
    //Más paneles
    bevelPanel5.setBackground(Color.gray);
    //FlowLayout
    flowLayout3.setVgap(1);
    //Más paneles
    bevelPanel3.setLayout(borderLayout5);
    bevelPanel6.setLayout(flowLayout5);
    //Labels
    label3.setText("Temperatura (ºC)");
    //Text field temperatura
    textTemperatura.setText("20");
    textTemperatura.setColumns(3);
    textTemperatura.setEditable(false);
    //Scrollbar temperatura
    sbTemperatura.setValue(20);
    // With the default visible amount of 10, the reachable value runs from 10 to 30 °C.
    sbTemperatura.setMaximum(40);
    //FlowLayout
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    sbTemperatura.setOrientation(Scrollbar.HORIZONTAL);
    sbTemperatura.setMinimum(10);
    bevelPanel5.setLayout(flowLayout3);
    //Instancia al manejador de los scrollbars
    Barra barra=new Barra(this);
    //Lo acopla a los objetos scrollbar
    sbMasa.addAdjustmentListener(barra);
    sbTemperatura.addAdjustmentListener(barra);
    //Restricciones de los scrollbars
    sbMasa.setOrientation(Scrollbar.HORIZONTAL);
    //Añade componentes al applet
    add(Panel2,BorderLayout.SOUTH);
    // Adding canvas to Panel1 below moves it out of the applet's north area, since a component has
    // only one parent, so it ends up in Panel1's centre.
    add(canvas,BorderLayout.NORTH);
    add(Panel1,BorderLayout.CENTER);
    Panel1.add(Panel3, BorderLayout.WEST);
    Panel1.add(canvas,BorderLayout.CENTER);
    Panel3.add(tDatos, BorderLayout.CENTER);
    Panel3.add(Panel4, BorderLayout.SOUTH);
    Panel4.add(btnGrafica, null);
    Panel4.add(btnBorrar, null);
    Panel2.add(bevelPanel4, BorderLayout.EAST);
    bevelPanel4.add(bevelPanel7,  BorderLayout.NORTH);
    bevelPanel7.add(label2, null);
    bevelPanel7.add(btnCrono, null);
    bevelPanel4.add(bevelPanel5, BorderLayout.CENTER);
    bevelPanel5.add(btnEmpieza, null);
    bevelPanel5.add(btnPausa, null);
    bevelPanel5.add(btnPaso, null);
    Panel2.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(bevelPanel1,  BorderLayout.CENTER);
    bevelPanel1.add(label1, null);
    bevelPanel1.add(textMasa, null);
    bevelPanel2.add(sbMasa, BorderLayout.SOUTH);
    Panel2.add(bevelPanel3, BorderLayout.WEST);
    bevelPanel3.add(bevelPanel6, BorderLayout.CENTER);
    bevelPanel6.add(label3, null);
    bevelPanel6.add(textTemperatura, null);
    bevelPanel3.add(sbTemperatura,  BorderLayout.SOUTH);
    //Algunos valores
    //Botones
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    //Etiquetas
    btnGrafica.setLabel("Gráfica");
    btnCrono.setEnabled(false);
    btnBorrar.setLabel("Borrar");
    //FlowLayout
    flowLayout4.setVgap(1);
    //Inicia en hilo
    hilo.start();
  }//jbInit

   //Dependiendo del objeto:
  //btnEmpieza_actionPerformed, btnPausa_actionPerformed,
  //btnPaso_actionPerformed, btnGrafica_actionPerformed,
  //btnBorrar_actionPerformed, btnCrono_actionPerformed.
  //Inicio de la animación
  void btnEmpieza_actionPerformed(ActionEvent e){
    //Botones
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    //Cronómetro
    btnCrono.setEnabled(true);
    bPausa=true;
    btnCrono.setLabel("En marcha");
    // Cancels any running stopwatch so the new run starts from zero and nothing is recorded for
    // the old one.
    canvas.setCronoCero();
    bCrono=false;
    //Parámetros iniciales
    double masa=Double.valueOf(textMasa.getText()).doubleValue();
    int temp=sbTemperatura.getValue();
    // Mass is kept in grams in the text field and passed in kg. The temperature is read from the
    // slider, not the text.
    canvas.setNuevo(masa/1.E3,temp);
    //En marcha
    hilo.putMsg(2);
  }//btnEmpieza_actionPerformed
  //Pausa
  void btnPausa_actionPerformed(ActionEvent e){
    // bPausa true means running, so this press halts the animation and offers Continua.
    if(bPausa){
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }//btnPausa_actionPerformed
  //Avance paso a paso
  void btnPaso_actionPerformed(ActionEvent e){
    // Leaves the state halted, so the next Pausa press resumes.
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
  }//btnPaso_actionPerformed
  void btnGrafica_actionPerformed(ActionEvent e){
    // The animation halts before the canvas switches to the graph, and Pausa and Paso wait for
    // Empieza, which brings the apparatus back through setNuevo.
    hilo.putMsg(0);
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    canvas.setGrafica();
  }//btnGrafica_actionPerformed
  void btnBorrar_actionPerformed(ActionEvent e){
    // Clears the graph points and the listing together so they stay matched.
    canvas.borrar();
    tDatos.setText("");
  }//btnBorrar_actionPerformed
  void btnCrono_actionPerformed(ActionEvent e){
    if(!bCrono){
      btnCrono.setLabel("  Parar  ");
      bCrono=true;
      canvas.setCronoMarcha();
    } else{
      btnCrono.setLabel("En marcha");
      // Stopping records one data point in the canvas and in the text area.
      canvas.setCronoPara();
      bCrono=false;
    }
  }//btnCrono_actionPerformed
  //Información del applet
  public String getAppletInfo(){
    return "(C) Autor Ejemplo. Centro Ejemplo";
  }//getAppletInfo
  //Para asignar la masa al mover el scrollbar
  void sbMasa_adjustmentValueChanged(AdjustmentEvent e){
    int m=sbMasa.getValue();
    // Scrollbar values 0 to 90 map to 3.0 to 8.0 g; 27 gives 4.5 g. Above about 7.98 g the sphere
    // rises instead of falling.
    double masa=3.+5.*m/90;
    textMasa.setText(String.valueOf((double)Math.round(masa*10)/10));
  }//sbMasa_adjustmentValueChanged
  //Para cambiar la temperatura al mover el scrollbar
  void sbTemperatura_adjustmentValueChanged(AdjustmentEvent e){
    int temp=sbTemperatura.getValue();
    textTemperatura.setText(String.valueOf(temp));
    // Points from another temperature would not fit the new curve, so recorded data is cleared.
    // The viscosity itself changes only on the next Empieza.
    canvas.borrar();
    tDatos.setText("");
  }//sbTemperatura_adjustmentValueChanged

  }//class StokesApplet5
