/*
 * Uploads a fixed buffer to the test URL in repeated POST requests and adds each completed block
 * to SpeedTester's shared kilobyte count. SpeedTester runs four of these at once on a pool.
 */
package com.symedor.wifidoctor.speedtest;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class UploadWorker extends Thread {

  URL url;

  public UploadWorker(URL url) {
    this.url = url;
  }

  // Posts a 150 KB block over and over until the test time has passed
  @Override
  public void run() {
    byte[] bytes = new byte[150 * 1024];
    long startTime = System.currentTimeMillis();
    while (true) {
      HttpURLConnection urlConn = null;
      try {
        urlConn = (HttpURLConnection) url.openConnection();
        urlConn.setDoOutput(true);
        urlConn.setRequestMethod("POST");
        urlConn.setRequestProperty("Connection", "Keep-Alive");

        DataOutputStream out = new DataOutputStream(urlConn.getOutputStream());
        out.write(bytes, 0, bytes.length);
        out.flush();

        urlConn.getResponseCode();
        // The count grows only after the server has answered. It is updated under a lock on
        // SpeedTester.class because four workers add at the same time, and each success adds 150
        // KB.
        synchronized (SpeedTester.class) {
          SpeedTester.kilobytesTransferred += bytes.length / 1024;
        }
        out.close();
        urlConn.disconnect();
        long currentTime = System.currentTimeMillis();
        // The time check comes after each request, so a worker can run past ten seconds by up to
        // one request.
        if ((currentTime - startTime) / 1000d >= SpeedTester.TEST_TIME) {
          break;
        }
      } catch (Exception e) {
        e.printStackTrace();
        if (urlConn != null) urlConn.disconnect();
        // A failed request adds nothing to the count; the loop retries until the time limit is
        // reached.
        if ((System.currentTimeMillis() - startTime) / 1000d >= SpeedTester.TEST_TIME) {
          break;
        }
      }
    }
  }
}
