package jaldario;

import javax.swing.JFrame;

/**
   Fenetre de base des programmes Jaldario : un titre,
   et sa fermeture termine le programme.
*/
public class FenetreSimple extends JFrame
{
  FenetreSimple(String titre)
  {
    super(titre);
    // Closing any such window ends the whole program, not only that window.
    setDefaultCloseOperation(EXIT_ON_CLOSE);
  }
}
