package app.locsdk;

/** Receives each parsed GNSS measurement string (one ";"-separated record per satellite). */
public interface SentenceListener {
    void onSentence(String sentence);
}
