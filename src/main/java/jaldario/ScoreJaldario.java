/*
 * Keeps a running game score and reports it in modal win or lose dialogs. The score is a long
 * summed by add and cleared by reset; each dialog reads it at call time, centers on the parent
 * frame and takes its icon from the theme.
 */
package jaldario;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ScoreJaldario {
  private JFrame cadre_pere;
  private JaldarioTheme theme;
  private long score;

  ScoreJaldario(JaldarioTheme p_theme, JFrame cadre){
    reset();
    theme = p_theme;
    cadre_pere = cadre;
  }

  public void reset(){ score = 0;}
  public void add(long i){ score += i;}
  public long get() { return score;}

  public void messageGagne(){
    String Str = "Votre score actuel : "+ get();
    JOptionPane.showMessageDialog(cadre_pere, Str,
        "Déminage effectué !", JOptionPane.INFORMATION_MESSAGE,
        theme.iconeDialogueGagne());
  }

  public void messagePerdu(){
    String Str = "Vous terminez avec un score de : "+ get();
    JOptionPane.showMessageDialog(cadre_pere, Str, "Perdu !",
        JOptionPane.INFORMATION_MESSAGE,
        theme.iconeDialoguePerdu());
  }

  // TEST
  public static void main(String[] args) {
    FenetreSimple cadre = new FenetreSimple("Test");
    JaldarioTheme theme = new JaldarioTheme("SMILEY", "RessourcesJaldario/RESGRAF/");
    cadre.setVisible(true);
    // Each dialog blocks until dismissed, so the two appear one after the other, both showing a
    // score of 0.
    ScoreJaldario score = new ScoreJaldario(theme, cadre);
    score.messageGagne();
    score.messagePerdu();
  }
}
