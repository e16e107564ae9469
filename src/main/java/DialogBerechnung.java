/*
 * Dialog base with one centered OK button, also the Enter default, whose press or click calls the
 * subclass's berechnen.
 */
import java.awt.event.ActionEvent;

import javax.swing.JButton;

/**
 * Parent von Dialogen, die auf Knopfdruck eine Berechnung ausfuehren.
 */
public abstract class DialogBerechnung extends DialogDB {
   
  protected abstract void berechnen();

  private JButton bu;
   
  public DialogBerechnung(G2D2 fr, int b, int h) {
    super(fr);
    setSize(b, h);
    getContentPane().setLayout(null);
    bu = new JButton("OK");
    getRootPane().setDefaultButton(bu);
    // Centers the 100-pixel button: for b=400 the left edge is 400/2-50=150.
    hinzufuegen(bu, b / 2 - 50, h - 80, 100, 30);
  }

  public void actionPerformed(ActionEvent ae) {
    berechnen();
  }
}
