package stokes5;

//Hilo de la animación: el timer del padre. Mensajes de putMsg:
//0 para, 1 avanza un solo paso y queda parado, 2 en marcha
class Hilo extends Thread{
  StokesApplet5 applet;
  int msg=0;
  public Hilo(StokesApplet5 adaptee){
    applet=adaptee;
    setDaemon(true);
  }
  //Llamado por los botones y por MiCanvas.mover
  synchronized void putMsg(int m){
    msg=m;
    notifyAll();
  }//putMsg
  public void run(){
    long proximo=System.nanoTime();
    try{
      while(true){
        synchronized(this){
          //Espera parado hasta un mensaje distinto de 0
          while(msg==0){
            wait();
            proximo=System.nanoTime();
          }
          if(msg==1) msg=0;
        }
        //Fuera del bloqueo, porque mover puede llamar a putMsg
        applet.canvas.mover();
        //Cada paso avanza dt segundos: marcha a tiempo real
        proximo+=(long)(applet.canvas.dt*1.E9);
        long espera=proximo-System.nanoTime();
        if(espera>0) Thread.sleep(espera/1000000,(int)(espera%1000000));
      }
    } catch(InterruptedException e){
      //Interrumpido: termina el hilo
    }
  }//run
}//class Hilo
