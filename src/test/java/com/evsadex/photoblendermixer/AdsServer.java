package com.evsadex.photoblendermixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Runs the ads-settings stand-in (stubs/ads-server/server.py) on a free port and points Constant.baseAdsUrl() at it. */
final class AdsServer implements AutoCloseable {
    final Process process;

    AdsServer(File dataFile) throws Exception {
        ProcessBuilder builder = new ProcessBuilder("python3", "stubs/ads-server/server.py", "--port", "0");
        if (dataFile != null) builder.command().addAll(java.util.List.of("--data", dataFile.getPath()));
        process = builder.redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        System.setProperty("ads.base.url", "http://127.0.0.1:" + line.split(" ")[1] + "/");
    }

    @Override
    public void close() {
        process.destroy();
    }
}
