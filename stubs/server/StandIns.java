// Entry point for the server stand-ins: starts BackendStandIn (the app's own backend),
// QianfanStandIn (chat completions), AsrStandIn and TtsStandIn (Baidu speech), ImageClassifyStandIn
// (Baidu image classification), OssStandIn (object storage; the backend's STS answer names it) and
// MarketStandIn (picture-to-PDF and document conversion) on free ports of 127.0.0.1 and prints
// their base URLs.
package stubs.server;

import java.io.IOException;

public final class StandIns {

    public final BackendStandIn backend;
    public final QianfanStandIn qianfan;
    public final AsrStandIn asr;
    public final TtsStandIn tts;
    public final ImageClassifyStandIn imageClassify;
    public final OssStandIn oss;
    public final MarketStandIn market;

    private StandIns(BackendStandIn backend, QianfanStandIn qianfan, AsrStandIn asr, TtsStandIn tts,
                     ImageClassifyStandIn imageClassify, OssStandIn oss, MarketStandIn market) {
        this.backend = backend;
        this.qianfan = qianfan;
        this.asr = asr;
        this.tts = tts;
        this.imageClassify = imageClassify;
        this.oss = oss;
        this.market = market;
    }

    /** Starts all; the Baidu stand-ins accept the tokens this backend hands out. */
    public static StandIns start() throws IOException {
        BackendStandIn backend = BackendStandIn.start();
        OssStandIn oss = OssStandIn.start();
        backend.setOssEndpoint(oss.endpoint());
        return new StandIns(backend, QianfanStandIn.start(backend), AsrStandIn.start(backend), TtsStandIn.start(backend),
            ImageClassifyStandIn.start(backend), oss, MarketStandIn.start());
    }

    public void stop() {
        market.stop();
        oss.stop();
        imageClassify.stop();
        tts.stop();
        asr.stop();
        qianfan.stop();
        backend.stop();
    }

    public static void main(String[] args) throws Exception {
        StandIns s = start();
        // MarketStandIn keeps its files in a temp dir that stop() removes.
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("backend " + s.backend.baseUrl());
        System.out.println("qianfan " + s.qianfan.baseUrl());
        System.out.println("asr " + s.asr.baseUrl());
        System.out.println("tts " + s.tts.baseUrl());
        System.out.println("image-classify " + s.imageClassify.baseUrl());
        System.out.println("oss " + s.oss.endpoint());
        System.out.println("market " + s.market.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}
