package com.xiang.yun.component.beans.pb;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import static com.xiang.yun.component.beans.pb.DynamicProto.*;

/**
 * 广告位配置接口的 protobuf 报文 (AdConfigRequester.requestPositionConfig)
 *
 * message AdConfigRequest { string position = 1; string sessionId = 2; bool realtimeBid = 3; string networkType = 4;
 *     int32 operationCount = 5; int32 realTimeBidType = 6; string preStgId = 7; bool bidSupport = 8; int32 stgType = 9;
 *     double cachePrice = 10; map<string, double> maxBidEcpmMap = 11; }
 * message PositionConfigItem { string adId = 1; string adPlatform = 2; int32 adStyle = 3; bool useIcon = 4; int32 priorityS = 5;
 *     double thirdEcpm = 6; int32 maxShowCount = 7; string adProductID = 8; string adPositionID = 9; string vAdPosId = 10;
 *     string vadPosName = 11; string cpAdPosId = 12; string adPosName = 13; int32 adPositionType = 14; string adPositionTypeName = 15;
 *     string stgId = 16; string stgName = 17; string crowdId = 18; string moduleId = 19; string moduleName = 20; int32 ecpmLimit = 21;
 *     int32 muted = 22; string ip = 23; string autoStrategyId = 24; int32 autoStrategyType = 25; int32 bidStrategyType = 26; }
 * message AdConfigResp { repeated PositionConfigItem adConfig = 1; repeated PositionConfigItem bidConfigs = 2; string vAdPosId = 3;
 *     string vadPosName = 4; string cpAdPosId = 5; string adPosName = 6; int32 adPositionType = 7; string adPositionTypeName = 8;
 *     string adPoolId = 9; string adPoolName = 10; string stgId = 11; string stgName = 12; string limitStg = 13;
 *     repeated string limitAdId = 14; repeated string limitPlatform = 15; string crowdId = 16; string moduleId = 17;
 *     string moduleName = 18; int32 ecpmLimit = 19; int32 showLimit = 20; int32 muted = 21; string ip = 22;
 *     string autoStrategyId = 23; int32 autoStrategyType = 24; int32 bidStrategyType = 25; bool autoStrategy = 26;
 *     bool bidStrategy = 27; bool algStrategy = 28; bool usePreStg = 29; bool enableCache = 30; bool cacheEmptyAutoPush = 31;
 *     bool cacheNotEmptyAutoBidding = 32; string predictId = 33; bool loggable = 34; }
 *
 * AdConfigResp 的字段与 PositionConfigBean 的属性同名, ResponseConverter 据此把它转成 PositionConfigBean.
 */
public final class AdConfigProto {

    private static final DescriptorProtos.FieldDescriptorProto.Type STRING = DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING;
    private static final DescriptorProtos.FieldDescriptorProto.Type INT32 = DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32;
    private static final DescriptorProtos.FieldDescriptorProto.Type BOOL = DescriptorProtos.FieldDescriptorProto.Type.TYPE_BOOL;
    private static final DescriptorProtos.FieldDescriptorProto.Type DOUBLE = DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE;

    private static final Descriptors.FileDescriptor FILE = buildFile();

    private AdConfigProto() {
    }

    private static Descriptors.FileDescriptor buildFile() {
        DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("ad_config.proto")
                .setPackage("com.xiang.yun.component.beans.pb")
                .setSyntax("proto3");
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdConfigRequest")
                .addField(field("position", 1, STRING, false))
                .addField(field("sessionId", 2, STRING, false))
                .addField(field("realtimeBid", 3, BOOL, false))
                .addField(field("networkType", 4, STRING, false))
                .addField(field("operationCount", 5, INT32, false))
                .addField(field("realTimeBidType", 6, INT32, false))
                .addField(field("preStgId", 7, STRING, false))
                .addField(field("bidSupport", 8, BOOL, false))
                .addField(field("stgType", 9, INT32, false))
                .addField(field("cachePrice", 10, DOUBLE, false))
                .addField(messageField("maxBidEcpmMap", 11, "AdConfigRequest.MaxBidEcpmMapEntry"))
                .addNestedType(DescriptorProtos.DescriptorProto.newBuilder()
                        .setName("MaxBidEcpmMapEntry")
                        .addField(field("key", 1, STRING, false))
                        .addField(field("value", 2, DOUBLE, false))
                        .setOptions(DescriptorProtos.MessageOptions.newBuilder().setMapEntry(true))));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("PositionConfigItem")
                .addField(field("adId", 1, STRING, false))
                .addField(field("adPlatform", 2, STRING, false))
                .addField(field("adStyle", 3, INT32, false))
                .addField(field("useIcon", 4, BOOL, false))
                .addField(field("priorityS", 5, INT32, false))
                .addField(field("thirdEcpm", 6, DOUBLE, false))
                .addField(field("maxShowCount", 7, INT32, false))
                .addField(field("adProductID", 8, STRING, false))
                .addField(field("adPositionID", 9, STRING, false))
                .addField(field("vAdPosId", 10, STRING, false))
                .addField(field("vadPosName", 11, STRING, false))
                .addField(field("cpAdPosId", 12, STRING, false))
                .addField(field("adPosName", 13, STRING, false))
                .addField(field("adPositionType", 14, INT32, false))
                .addField(field("adPositionTypeName", 15, STRING, false))
                .addField(field("stgId", 16, STRING, false))
                .addField(field("stgName", 17, STRING, false))
                .addField(field("crowdId", 18, STRING, false))
                .addField(field("moduleId", 19, STRING, false))
                .addField(field("moduleName", 20, STRING, false))
                .addField(field("ecpmLimit", 21, INT32, false))
                .addField(field("muted", 22, INT32, false))
                .addField(field("ip", 23, STRING, false))
                .addField(field("autoStrategyId", 24, STRING, false))
                .addField(field("autoStrategyType", 25, INT32, false))
                .addField(field("bidStrategyType", 26, INT32, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdConfigResp")
                .addField(messageField("adConfig", 1, "PositionConfigItem"))
                .addField(messageField("bidConfigs", 2, "PositionConfigItem"))
                .addField(field("vAdPosId", 3, STRING, false))
                .addField(field("vadPosName", 4, STRING, false))
                .addField(field("cpAdPosId", 5, STRING, false))
                .addField(field("adPosName", 6, STRING, false))
                .addField(field("adPositionType", 7, INT32, false))
                .addField(field("adPositionTypeName", 8, STRING, false))
                .addField(field("adPoolId", 9, STRING, false))
                .addField(field("adPoolName", 10, STRING, false))
                .addField(field("stgId", 11, STRING, false))
                .addField(field("stgName", 12, STRING, false))
                .addField(field("limitStg", 13, STRING, false))
                .addField(field("limitAdId", 14, STRING, true))
                .addField(field("limitPlatform", 15, STRING, true))
                .addField(field("crowdId", 16, STRING, false))
                .addField(field("moduleId", 17, STRING, false))
                .addField(field("moduleName", 18, STRING, false))
                .addField(field("ecpmLimit", 19, INT32, false))
                .addField(field("showLimit", 20, INT32, false))
                .addField(field("muted", 21, INT32, false))
                .addField(field("ip", 22, STRING, false))
                .addField(field("autoStrategyId", 23, STRING, false))
                .addField(field("autoStrategyType", 24, INT32, false))
                .addField(field("bidStrategyType", 25, INT32, false))
                .addField(field("autoStrategy", 26, BOOL, false))
                .addField(field("bidStrategy", 27, BOOL, false))
                .addField(field("algStrategy", 28, BOOL, false))
                .addField(field("usePreStg", 29, BOOL, false))
                .addField(field("enableCache", 30, BOOL, false))
                .addField(field("cacheEmptyAutoPush", 31, BOOL, false))
                .addField(field("cacheNotEmptyAutoBidding", 32, BOOL, false))
                .addField(field("predictId", 33, STRING, false))
                .addField(field("loggable", 34, BOOL, false)));
        try {
            return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 广告位配置请求: 广告位, 会话, 网络类型, 实时竞价与缓存价格等
     */
    public static final class AdConfigRequest extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdConfigRequest");

        private static final AdConfigRequest DEFAULT_INSTANCE = new AdConfigRequest(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdConfigRequest> PARSER = parser(DESCRIPTOR, AdConfigRequest::new);

        private AdConfigRequest(DynamicMessage message) {
            super(message);
        }

        public static AdConfigRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdConfigRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdConfigRequest parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AdConfigRequest, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AdConfigRequest wrap(DynamicMessage message) {
                return new AdConfigRequest(message);
            }

            @Override
            Builder self() {
                return this;
            }

            @Override
            public Builder clone() {
                return new Builder(builder.clone());
            }

            private Builder set(String name, Object value) {
                builder.setField(DESCRIPTOR.findFieldByName(name), value);
                return this;
            }

            public Builder setPosition(String value) {
                return set("position", value);
            }

            public Builder setSessionId(String value) {
                return set("sessionId", value);
            }

            public Builder setRealtimeBid(boolean value) {
                return set("realtimeBid", value);
            }

            public Builder setNetworkType(String value) {
                return set("networkType", value);
            }

            public Builder setOperationCount(int value) {
                return set("operationCount", value);
            }

            public Builder setRealTimeBidType(int value) {
                return set("realTimeBidType", value);
            }

            public Builder setPreStgId(String value) {
                return set("preStgId", value);
            }

            public Builder setBidSupport(boolean value) {
                return set("bidSupport", value);
            }

            public Builder setStgType(int value) {
                return set("stgType", value);
            }

            public Builder setCachePrice(double value) {
                return set("cachePrice", value);
            }

            public Builder putAllMaxBidEcpmMap(Map<String, Double> values) {
                Descriptors.FieldDescriptor mapField = DESCRIPTOR.findFieldByName("maxBidEcpmMap");
                Descriptors.Descriptor entryType = mapField.getMessageType();
                for (Map.Entry<String, Double> entry : values.entrySet()) {
                    builder.addRepeatedField(mapField, DynamicMessage.newBuilder(entryType)
                            .setField(entryType.findFieldByName("key"), entry.getKey())
                            .setField(entryType.findFieldByName("value"), entry.getValue())
                            .build());
                }
                return this;
            }
        }

        @Override
        public AdConfigRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdConfigRequest> getParserForType() {
            return PARSER;
        }
    }

    /**
     * 广告位配置: 瀑布流与竞价的广告源, 广告位的策略与限制 (字段同 PositionConfigBean)
     */
    public static final class AdConfigResp extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdConfigResp");

        private static final AdConfigResp DEFAULT_INSTANCE = new AdConfigResp(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdConfigResp> PARSER = parser(DESCRIPTOR, AdConfigResp::new);

        private AdConfigResp(DynamicMessage message) {
            super(message);
        }

        public static AdConfigResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdConfigResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdConfigResp parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AdConfigResp, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AdConfigResp wrap(DynamicMessage message) {
                return new AdConfigResp(message);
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

        @Override
        public AdConfigResp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdConfigResp> getParserForType() {
            return PARSER;
        }
    }
}
