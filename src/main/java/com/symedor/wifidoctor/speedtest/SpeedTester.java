/*
 * Measures upload throughput to a URL. run starts four UploadWorker tasks on a fixed thread pool,
 * waits until all of them finish, then turns the shared kilobyte count into megabits per second.
 * calculateSpeed gives a running estimate while the test is going, and getSpeedMbps gives the
 * final figure once isFinished is true. The count is static, so all instances share it, and each
 * run resets it to zero.
 */
package com.symedor.wifidoctor.speedtest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeedTester extends Thread {

  public String url = "";
  // Kilobytes uploaded by all workers together
  static int kilobytesTransferred;
  final static int NUMBER_OF_THREADS = 4;
  final static int TEST_TIME = 10;
  double durationSeconds = 0;
  boolean finished = false;
  double elapsedSeconds = 0;
  long startTime;
  double speedMbps = 0;

  public SpeedTester(String url) {
    this.url = url;
  }

  /**
   * Rounds half up through BigDecimal; for example, 3.14159 with two places gives 3.14. NaN or
   * infinite input makes BigDecimal throw, and the catch returns 0 instead.
   */
  private double roundTo(double value, int places) {
    if (places < 0) {
      throw new IllegalArgumentException();
    }
    try {
      BigDecimal bigDecimal = new BigDecimal(value);
      bigDecimal = bigDecimal.setScale(places, RoundingMode.HALF_UP);
      return bigDecimal.doubleValue();
    } catch (Exception e) {
      return 0;
    }
  }

  public boolean isFinished() {
    return finished;
  }

  public double calculateSpeed() {
    try {
      BigDecimal bytes = new BigDecimal(kilobytesTransferred);
    } catch (Exception e) {
      return 0;
    }

    if (kilobytesTransferred >= 0) {
      // Right after the start the elapsed time can be 0, which makes the quotient infinite or NaN;
      // roundTo then reduces it to 0.
      this.elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000d;
      double val = (kilobytesTransferred / 1000d) * 8d / elapsedSeconds;
      return roundTo(val, 2);
    } else {
      return 0;
    }
  }

  public double getSpeedMbps() {
    return roundTo(speedMbps, 2);
  }

  @Override
  public void run() {
    try {
      URL url = new URL(this.url);

      kilobytesTransferred = 0;
      startTime = System.currentTimeMillis();

      ExecutorService executor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
      for (int i = 0; i < NUMBER_OF_THREADS; i++) {
        Runnable uploadWorker = new UploadWorker(url);
        executor.execute(uploadWorker);
      }

      executor.shutdown();

      // Polls every 100 ms until all workers are done; interruptions are swallowed, so the wait
      // goes on.
      while (!executor.isTerminated()) {
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
        }
      }

      long stopTime = System.currentTimeMillis();
      durationSeconds = (stopTime - startTime) / 1000d;
      // Dividing kilobytes by 1000 and multiplying by 8 gives megabits; for example, 12000 KB over
      // 10 s gives 12 × 8 / 10 = 9.6 Mbps.
      speedMbps = (kilobytesTransferred / 1000d) * 8d / durationSeconds;

    } catch (Exception e) {
      e.printStackTrace();
    }

    // Set even when the URL is malformed or another exception occurs, so anyone polling isFinished
    // stops waiting; speedMbps then keeps its earlier value, which is 0 on a first run.
    finished = true;
  }
}
