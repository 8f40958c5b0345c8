package app.alvotro;

public interface AlvoTroComponent {

  /**
   * Invoked once from HiltAlvoTroFragment on the first attach.
   */
  void injectAlvoTro();
}
