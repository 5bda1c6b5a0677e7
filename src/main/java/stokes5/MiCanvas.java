package stokes5;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

//El canvas donde se representan los elementos de la
//simulación
public class MiCanvas extends Canvas{
  //Referencia al padre
  StokesApplet5 parent;
  //Origenes y escalas
  int wAncho,wAlto,cAlto,cAncho,orgX,orgY;
  /**
   * escala is pixels per centimetre, with 60 cm fitting above the base; escTermo is pixels per
   * degree, with 40 degrees over the thermometer height.
   */
  double escala,escTermo;
  //Atributos del dispositivo
  double z=0.52,t=0;
  double dt=0.002;
  double vLimite;
  double m2=0.0045;
  int temperatura=20;
  double viscosidad=calcViscosidad(temperatura);
  //Atributos de la esfera
  final double rEsfera=0.011;  //radio en metros
  final double mEsfera=0.015; //masa en kg
  //Parámetros del cronómetro
  double tiempo;
  boolean bCrono=false;
  //Datos para representar la gráfica
  final int MAXDATOS=10;
  /**
   * x holds the counterweight mass in grams and y the mean speed in m/s, one entry per timed run.
   */
  double[] x=new double[MAXDATOS];
  double[] y=new double[MAXDATOS];
  int nDatos;
  //Otros parámetros
  boolean bGrafica;


  //Recursos para el doble buffer
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(StokesApplet5 adaptee) {
    parent=adaptee;
    setBackground(Color.white);
  }//Constructor

  //Calcula el origen y las escalas
  void origenEscalas(Graphics g){
    //Tamaño de la ventana
    wAncho=getSize().width; //Ancho de la ventana
    wAlto=getSize().height; //Alto de la ventana
    //Tamaño del carácter
    cAlto=g.getFontMetrics().getHeight(); //Altura del carácter
    cAncho=g.getFontMetrics().stringWidth("0"); //Ancho del carácter
    //Origen y escala del dispositivo
    orgY=wAlto-cAlto; //Origen en la parte inferior
    escala=(orgY-2*cAlto)/60.;
    orgX=cAncho;
    //Origen y escala del termómetro
    escTermo=(wAlto-4*cAlto)/40.;
  }//origenEscalas

  //Viscosidad a la temperatura temp (ºC)
  double calcViscosidad(int temp){
    return Math.exp(7786.1/(temp+273))*4.2891E-12;
  }//calcViscosidad

  //Establece nueva masa y temperatura. Llamada por el padre desde
  //btnEmpieza_actionPerformed
  void setNuevo(double masa,int temp){
    //Cálculo de la viscosidad
    viscosidad=calcViscosidad(temp);
    //Inicialización
    m2=masa;
    // Example at 20 °C: viscosidad is about 1.49, so m2 = 0.0045 kg gives vLimite of about
    // 0.0341/0.309 = 0.110 m/s. A counterweight above 0.00797 kg makes it negative and the sphere
    // rises.
    temperatura=temp;

    //*****Fórmula de Stokes*****
    //0.00797... es la masa que equilibra la esfera
    vLimite=(0.007975147499160937-m2)*9.8
            /(6*Math.PI*viscosidad*rEsfera);
    //***************************
    tiempo=0;
    // z is recomputed from t on the first mover tick, so the run starts at 0.52 m. Clearing
    // bGrafica brings back the apparatus view.
    z=0;
    bCrono=false;
    bGrafica=false;
    t=0;
  }//setNuevo

  //Pone en marcha el cronómetro. Llamada por el padre desde
  //btnCrono_actionPerformed
  void setCronoMarcha(){
    tiempo=0;
    bCrono=true;
  }//setCronoMarcha

  //Para el cronómetro. Se registran los datos
  void setCronoPara(){
    bCrono=false;
    // At most MAXDATOS-1 = 9 runs are kept; later stops, and stops with no time counted, still end
    // the timing but record nothing.
    if(nDatos>=MAXDATOS-1||tiempo==0) return; //restricción
    // Mass is stored in grams for the graph axis. The listing shows it to 0.1 g and the time to
    // 0.01 s, e.g. 0.0045 kg gives 4.5.
    x[nDatos]=m2*1.E3;
    String str=(double)Math.round(m2*10000)/10
               +", "+(double)Math.round(tiempo*100)/100;
    parent.tDatos.append(str+"\n");
    // 0.4 m is the gap between the marks at 45 and 5 cm, so y is the mean speed over it, e.g. 3.63
    // s gives 0.110 m/s.
    y[nDatos]=0.4/tiempo;
    nDatos++;
  }//setCronoPara

  //Para el cronómetro. Llamada por el padre desde
  //btnEmpieza_actionPerformed
  void setCronoCero(){
    bCrono=false;
    tiempo=0;
  }//setCronoCero

  //Prepara para representar la gráfica
  void setGrafica(){
    bGrafica=true;
    repaint();
  }//setGrafica

  //Llamado desde el padre desde btnBorrar_actionPerformed
  void borrar(){
    nDatos=0;
    repaint();
  }//borrar

  //Llamado por el timer del padre. Actualiza todas las
  //variables y repinta el aspecto
  void mover(){
    // Position follows directly from t at constant vLimite, so the sphere moves at terminal speed
    // from the start and no step error builds up.
    z=.52-vLimite*t;
    //Parada automática
    if(z<0||z>.55){
      parent.hilo.putMsg(0);
      parent.btnCrono.setEnabled(false);
    }
    if(bCrono) tiempo+=dt;
    t+=dt;
    repaint();
  }//mover

  public void paint(Graphics g){
    //La primera vez
    origenEscalas(g);
    update(g);
  }//paint

  void dispositivo(Graphics g){
    g.setColor(Color.black);
    //Eje paralelo al eje de la probeta
    g.drawLine(orgX,orgY+cAncho/2,orgX,cAlto);
    g.drawLine(orgX-1,orgY+cAncho/2,orgX-1,cAlto); //Doble pixel
    //Extremo superior de la probeta
    int xDerecho=orgX+20*cAncho;
    g.drawLine(orgX,orgY+cAncho/2,xDerecho,orgY+cAncho/2);
    g.drawLine(orgX,orgY+1+cAncho/2,xDerecho,orgY+1+cAncho/2);
    //Semieje derecho de la probeta
    g.drawLine(xDerecho,orgY+cAncho/2,xDerecho,cAlto);
    g.drawLine(xDerecho+1,orgY+cAncho/2,xDerecho+1,cAlto);
    //Separador en el extremo superior de la probeta
    g.drawOval((xDerecho+orgX)/2,cAncho,2*cAlto,2*cAlto);
    g.fillOval((xDerecho+orgX)/2+cAlto-2,cAncho+cAlto-2,4,4);

      // Spoke angle is tied to z in centimetres, so both pulleys turn while the string moves and
      // stop when it stops.
      double w=-z*100/(cAlto/(2*escala));
      for(int i=0;i<8;i++){ //Radios rotando cuando cae la esfera
        int x2=(orgX+xDerecho)/2+cAlto+(int)(cAlto*Math.cos(w+i*Math.PI/4));
        int y2=cAncho+cAlto-(int)(cAlto*Math.sin(w+i*Math.PI/4));
        g.drawLine((orgX+xDerecho)/2+cAlto,cAncho+cAlto,x2,y2);
      }
      //Separador en el extremo superior de la balanza
      g.drawOval(xDerecho+3*cAlto,cAncho,2*cAlto,2*cAlto);
      g.fillOval(xDerecho+4*cAlto-2,cAncho+cAlto-2,4,4);
      for(int i=0;i<8;i++){ //Radios rotando cuando cae la esfera
        int x2=xDerecho+4*cAlto+(int)(cAlto*Math.cos(w+i*Math.PI/4));
        int y2=cAncho+cAlto-(int)(cAlto*Math.sin(w+i*Math.PI/4));
        g.drawLine(xDerecho+4*cAlto,cAncho+cAlto,x2,y2);
      }
      //Dibuja la linea superior de la balanza
      g.drawLine((orgX+xDerecho)/2+cAlto,cAncho,xDerecho+4*cAlto,cAncho);

    //Escalas en la cintura de la probeta
    // The scale starts at the 45 cm height and runs 40 cm downward, matching the blue timing
    // marks.
    int y=orgY-(int)(45*escala);
    for(int i=0;i<=40;i+=10){
      int y2=y+(int)(escala*i);
      g.drawLine(xDerecho+cAncho,y2,xDerecho,y2);
      String str=String.valueOf(i);
      g.drawString(str,xDerecho+cAncho,y2+cAlto/2);
      for(int j=0;j<10;j++){
        y2=y+(int)(escala*(i+j));
        g.drawLine(xDerecho+cAncho/2,y2,xDerecho,y2);
        if(j==5) g.drawLine(xDerecho+3*cAncho/4,y2,xDerecho,y2);
      }//j
    }//i
    //Líquido en la cintura de la probeta
    y=orgY-(int)(55*escala);
    g.setColor(Color.cyan);
    g.fillRect(orgX+1,y,xDerecho-orgX-1,orgY-y+2);
    //Escalas en el semieje derecho de la probeta
    y=orgY-(int)(45*escala);
    g.setColor(Color.blue);
    g.drawLine(orgX+5*cAncho,y,xDerecho,y);
    y=orgY-(int)(5*escala);
    g.drawLine(orgX+5*cAncho,y,xDerecho,y);
    //Termómetro
    termometro(g,orgX+cAncho,orgY-cAlto,temperatura);
    //Esfera
    g.setColor(Color.black);
    y=orgY-(int)(z*escala*100);
    g.drawLine((orgX+xDerecho)/2,cAlto+cAncho,(orgX+xDerecho)/2,y);
    g.fillOval((orgX+xDerecho)/2-cAncho/2,y-cAncho/2,cAncho,cAncho);
    //Pan derecho
    y=orgY-(int)((.55-z)*escala*100);
    g.drawLine(xDerecho+5*cAlto,cAlto+cAncho,xDerecho+5*cAlto,y);
    g.fillRect(xDerecho+5*cAlto,y,cAlto,3);
    //Plato derecho
    g.setColor(Color.red);
    // Bar height is cAlto per 10 g, so 4.5 g draws 0.45 cAlto.
    int h=(int)(m2*cAlto/.01);
    g.fillRect(xDerecho+6*cAlto-cAncho,y-h,cAncho,h);
    //Cronómetro
    g.setColor(Color.black);
    //Cambia a una fuente negra, más grande
    Font fa,fb;
    fb=g.getFont();
    fa=new Font("Times",Font.BOLD,14);
    g.setFont(fa);
    //Obtiene número de tiempo
    String st=String.valueOf((double)Math.round(tiempo*100)/100);
    // Pads one decimal to two, so 1.5 becomes 1.50 and 2.0 becomes 2.00.
    if(st.substring(st.indexOf(".")).length()==2) st+="0";
    String stt="t(s): "+st;
    int co=g.getFontMetrics().stringWidth("0");
    g.drawString(stt,wAncho-10*co,g.getFontMetrics().getHeight()+cAlto/2);
    //Vuelve a la fuente original
    g.setFont(fb);
  }//dispositivo
  //Para dibujar el termómetro. Llamado por dispositivo
  void termometro(Graphics g,int x,int y,double temp){
    // Top of the red column, escTermo pixels per degree above the bulb line y.
    int h=y-(int)(temp*escTermo);
    //Borrado
    g.setColor(getBackground());
    g.fillRect(x,0,cAncho,y+cAncho);
    //Líquido
    g.setColor(Color.red);
    g.fillRect(x,h,cAncho,y-h+cAncho);
    g.fillOval(x-cAncho/2,y+cAncho,2*cAncho,3*cAncho/2);
    g.setColor(Color.black);
    //Dispositivo
    g.drawRect(x,0,cAncho,y+cAncho);
    g.drawOval(x-cAncho/2,y+cAncho,2*cAncho,3*cAncho/2);
    //Escalas
    for(int i=0;i<=40;i+=10){
      h=y-(int)(i*escTermo);
      g.drawLine(x+cAncho/2,h,x+3*cAncho/2,h);
      g.drawString(String.valueOf(i),x+2*cAncho,h+cAlto/4);
      // No minor ticks above the 40 mark.
      if(i==40) break;
      for(int j=1;j<10;j++){
        h=y-(int)((i+j)*escTermo);
        g.drawLine(x+cAncho,h,x+cAncho/2,h);
        if(j==5) g.drawLine(x+cAncho,h,x+3*cAncho/2,h);
      }
    }
  }//termometro

  //Parte central del redibujado con doble buffer
  public void update(Graphics g){
    Dimension d=getSize();
    //Crea el buffer
    if(gBuffer==null||d.width!=dim.width||d.height!=dim.height){
      dim=d;
      imag=createImage(d.width,d.height);
      gBuffer=imag.getGraphics();
    }//if
    //El color de fondo es el getBackground
    gBuffer.setColor(getBackground());
    //Borra
    gBuffer.fillRect(0,0,d.width,d.height);
    //Dibuja el dispositivo en el buffer
    if(!bGrafica) dispositivo(gBuffer);
    else resultados(gBuffer);
    //Dibujado del buffer en la ventana
    g.drawImage(imag,0,0,null);
  }//update

  /**
   * The graph spans 3 to 9 g across and 0 to 50 cm/s upward; speeds stored in m/s are scaled by
   * 100.
   */
  void resultados(Graphics g){
    //Coordenadas de referencia
    int y0=wAlto-cAlto-cAncho;
    double escy=y0/50.0;
    double escx=(wAncho-6*cAncho)/6.;
    int x0=4*cAncho;
    g.setColor(Color.black);
    //Eje horizontal
    g.drawLine(0,y0,wAncho,y0);
    //Escalas en el eje horizontal
    for(int i=3;i<10;i++){
      int x=x0+(int)((i-3)*escx);
      g.drawLine(x,y0,x,y0+cAncho);
      String st=String.valueOf(i);
      g.drawString(st,x-g.getFontMetrics().stringWidth(st)/2,y0+cAncho+cAlto);
      for(int j=1;j<10;j++){
        x=x0+(int)((i+((double)j)/10-3)*escx);
        g.drawLine(x,y0,x,y0+cAncho/2);
        if(j==5) g.drawLine(x,y0,x,y0+3*cAncho/4);
      }//j
    }//i
    //Eje vertical
    g.drawLine(x0,0,x0,wAlto);
    //Escala del eje vertical
    g.drawString("v(cm/s)",x0+cAncho,cAlto);
    for(int i=0;i<=50;i+=5){
      int y=y0-(int)(i*escy);
      g.drawLine(x0,y,x0-cAncho,y);
      String st=String.valueOf(i);
      g.drawString(st,x0-cAncho-g.getFontMetrics().stringWidth(st),y+cAlto/2);
      for(int j=1;j<5;j++){
        y=y0-(int)((i+j)*escy);
        g.drawLine(x0,y,x0-cAncho/2,y);
      }//j
    }
    //Eje horizontal
    g.drawString("m(g)",wAncho-5*cAncho,y0-2);
    //Dibuja puntos
    g.setColor(Color.red);
    for(int i=0;i<nDatos;i++){
      int px=x0+(int)((x[i]-3)*escx);
      int py=y0-(int)(y[i]*escy*100);
      g.fillOval(px-2,py-2,4,4);
    }//i
    //Teórica: ordenada en el origen y pendiente de la recta v(m)
    double b=0.007975147499160937*9.8/(6*Math.PI*viscosidad*rEsfera);
    // The theoretical line is v = b + m·mass, which is zero at mLimite. At 20 °C m is about -31.7
    // and v(3 g) about 15.8 cm/s.
    double m=-9.8/(6*Math.PI*viscosidad*rEsfera);
    //Masa para la que la velocidad límite es nula
    double mLimite=0.007975147499160937;
    // The line runs from 3 g to the mass where the speed vanishes. It uses the viscosity from the
    // last setNuevo, or the one at 20 °C before the first.
    int xx2=x0+(int)((mLimite-0.003)*1000*escx);
    int yy2=y0;
    int xx1=x0;
    int yy1=y0-(int)((m*0.003+b)*escy*100);
    g.setColor(Color.blue);
    g.drawLine(xx1,yy1,xx2,yy2);
    g.setColor(Color.black);
    String st=String.valueOf((double)Math.round(m*100)/100);
    g.drawString("pendiente:"+st,wAncho-15*cAncho,cAlto);
    }//resultados
}//class MiCanvas
