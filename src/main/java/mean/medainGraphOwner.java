package mean;

/** 
  * Owner need to implement this interface.
  */
public interface medainGraphOwner {
  /**
   * Called by medainGraph when the data points or the line position have changed.
   * Arguments  start, end: top and bottom pixel bounds of the data area.
   * Arguments  Yaxis: pixel position of the line.
   * Arguments  y: pixel positions of the data points.
   */   
   public void valueChanged(int start, int end, int Yaxis, int[] y);
}
