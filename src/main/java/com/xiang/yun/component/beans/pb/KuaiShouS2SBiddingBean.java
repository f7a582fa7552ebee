package com.xiang.yun.component.beans.pb;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import static com.xiang.yun.component.beans.pb.DynamicProto.*;

/**
 * 快手 S2S 竞价接口的 protobuf 报文
 *
 * message AdImpInfo { int64 posId = 1; }
 * message Req { string sdkToken = 1; repeated AdImpInfo adImpInfo = 2; }
 * message AdBids { int64 creativeId = 1; int64 ecpm = 2; int64 bidEcpm = 3; string winNoticeUrl = 4; string lossNoticeUrl = 5; }
 * message KsOriginResponse { int64 result = 1; string errorMsg = 2; int64 llsid = 3; string egid = 4; string cookie = 5; string impAdInfo = 6; string extra = 7; repeated AdBids adBids = 8; }
 * message Resp { string requestId = 1; KsOriginResponse ksOriginResponse = 2; }
 */
public final class KuaiShouS2SBiddingBean {

    private static final Descriptors.FileDescriptor FILE = buildFile();

    private KuaiShouS2SBiddingBean() {
    }

    private static Descriptors.FileDescriptor buildFile() {
        DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("kuaishou_s2s_bidding.proto")
                .setPackage("com.xiang.yun.component.beans.pb")
                .setSyntax("proto3");
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdImpInfo")
                .addField(field("posId", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT64, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Req")
                .addField(field("sdkToken", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(messageField("adImpInfo", 2, "AdImpInfo")));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdBids")
                .addField(field("creativeId", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT64, false))
                .addField(field("ecpm", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT64, false))
                .addField(field("bidEcpm", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT64, false))
                .addField(field("winNoticeUrl", 4, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("lossNoticeUrl", 5, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("KsOriginResponse")
                .addField(field("result", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT64, false))
                .addField(field("errorMsg", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("llsid", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT64, false))
                .addField(field("egid", 4, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("cookie", 5, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("impAdInfo", 6, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("extra", 7, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(messageField("adBids", 8, "AdBids")));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Resp")
                .addField(field("requestId", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(singleMessageField("ksOriginResponse", 2, "KsOriginResponse")));
        try {
            return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DescriptorProtos.FieldDescriptorProto singleMessageField(String name, int number, String typeName) {
        return messageField(name, number, typeName).toBuilder()
                .setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL)
                .build();
    }

    public static final class AdImpInfo extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdImpInfo");

        private static final AdImpInfo DEFAULT_INSTANCE = new AdImpInfo(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdImpInfo> PARSER = parser(DESCRIPTOR, AdImpInfo::new);

        private AdImpInfo(DynamicMessage message) {
            super(message);
        }

        public long getPosId() {
            return (Long) field(1);
        }

        public static AdImpInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdImpInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdImpInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public AdImpInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdImpInfo> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<AdImpInfo, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setPosId(long value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), value);
                return this;
            }

            @Override
            AdImpInfo wrap(DynamicMessage message) {
                return new AdImpInfo(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class Req extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Req");

        private static final Req DEFAULT_INSTANCE = new Req(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<Req> PARSER = parser(DESCRIPTOR, Req::new);

        private Req(DynamicMessage message) {
            super(message);
        }

        public String getSdkToken() {
            return (String) field(1);
        }

        public List<AdImpInfo> getAdImpInfoList() {
            List<AdImpInfo> list = new java.util.ArrayList<>();
            for (Object value : this.<Object>repeated(2)) {
                list.add(new AdImpInfo((DynamicMessage) value));
            }
            return list;
        }

        public int getAdImpInfoCount() {
            return repeated(2).size();
        }

        public AdImpInfo getAdImpInfo(int index) {
            return getAdImpInfoList().get(index);
        }

        public static Req getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Req parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Req parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public Req getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Req> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<Req, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setSdkToken(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            public Builder addAdImpInfo(AdImpInfo value) {
                builder.addRepeatedField(DESCRIPTOR.findFieldByNumber(2), value.message);
                return this;
            }

            public Builder addAllAdImpInfo(Iterable<? extends AdImpInfo> values) {
                for (AdImpInfo value : values) {
                    addAdImpInfo(value);
                }
                return this;
            }

            @Override
            Req wrap(DynamicMessage message) {
                return new Req(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class AdBids extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdBids");

        private static final AdBids DEFAULT_INSTANCE = new AdBids(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdBids> PARSER = parser(DESCRIPTOR, AdBids::new);

        private AdBids(DynamicMessage message) {
            super(message);
        }

        public long getCreativeId() {
            return (Long) field(1);
        }

        public long getEcpm() {
            return (Long) field(2);
        }

        public long getBidEcpm() {
            return (Long) field(3);
        }

        public String getWinNoticeUrl() {
            return (String) field(4);
        }

        public String getLossNoticeUrl() {
            return (String) field(5);
        }

        public static AdBids getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdBids parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdBids parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public AdBids getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdBids> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<AdBids, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setCreativeId(long value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), value);
                return this;
            }

            public Builder setEcpm(long value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(2), value);
                return this;
            }

            public Builder setBidEcpm(long value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(3), value);
                return this;
            }

            public Builder setWinNoticeUrl(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(4), (value == null ? "" : value));
                return this;
            }

            public Builder setLossNoticeUrl(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(5), (value == null ? "" : value));
                return this;
            }

            @Override
            AdBids wrap(DynamicMessage message) {
                return new AdBids(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class KsOriginResponse extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("KsOriginResponse");

        private static final KsOriginResponse DEFAULT_INSTANCE = new KsOriginResponse(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<KsOriginResponse> PARSER = parser(DESCRIPTOR, KsOriginResponse::new);

        private KsOriginResponse(DynamicMessage message) {
            super(message);
        }

        public long getResult() {
            return (Long) field(1);
        }

        public String getErrorMsg() {
            return (String) field(2);
        }

        public long getLlsid() {
            return (Long) field(3);
        }

        public String getEgid() {
            return (String) field(4);
        }

        public String getCookie() {
            return (String) field(5);
        }

        public String getImpAdInfo() {
            return (String) field(6);
        }

        public String getExtra() {
            return (String) field(7);
        }

        public List<AdBids> getAdBidsList() {
            List<AdBids> list = new java.util.ArrayList<>();
            for (Object value : this.<Object>repeated(8)) {
                list.add(new AdBids((DynamicMessage) value));
            }
            return list;
        }

        public int getAdBidsCount() {
            return repeated(8).size();
        }

        public AdBids getAdBids(int index) {
            return getAdBidsList().get(index);
        }

        public static KsOriginResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static KsOriginResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static KsOriginResponse parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public KsOriginResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<KsOriginResponse> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<KsOriginResponse, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setResult(long value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), value);
                return this;
            }

            public Builder setErrorMsg(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(2), (value == null ? "" : value));
                return this;
            }

            public Builder setLlsid(long value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(3), value);
                return this;
            }

            public Builder setEgid(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(4), (value == null ? "" : value));
                return this;
            }

            public Builder setCookie(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(5), (value == null ? "" : value));
                return this;
            }

            public Builder setImpAdInfo(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(6), (value == null ? "" : value));
                return this;
            }

            public Builder setExtra(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(7), (value == null ? "" : value));
                return this;
            }

            public Builder addAdBids(AdBids value) {
                builder.addRepeatedField(DESCRIPTOR.findFieldByNumber(8), value.message);
                return this;
            }

            public Builder addAllAdBids(Iterable<? extends AdBids> values) {
                for (AdBids value : values) {
                    addAdBids(value);
                }
                return this;
            }

            @Override
            KsOriginResponse wrap(DynamicMessage message) {
                return new KsOriginResponse(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

    public static final class Resp extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Resp");

        private static final Resp DEFAULT_INSTANCE = new Resp(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<Resp> PARSER = parser(DESCRIPTOR, Resp::new);

        private Resp(DynamicMessage message) {
            super(message);
        }

        public String getRequestId() {
            return (String) field(1);
        }

        public KsOriginResponse getKsOriginResponse() {
            Object value = field(2);
            return value instanceof DynamicMessage ? new KsOriginResponse((DynamicMessage) value) : KsOriginResponse.getDefaultInstance();
        }

        public boolean hasKsOriginResponse() {
            return message.hasField(DESCRIPTOR.findFieldByNumber(2));
        }

        public static Resp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Resp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Resp parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DESCRIPTOR));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        @Override
        public Resp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Resp> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<Resp, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setRequestId(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            public Builder setKsOriginResponse(KsOriginResponse value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(2), value.message);
                return this;
            }

            @Override
            Resp wrap(DynamicMessage message) {
                return new Resp(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }
        }
    }

}
