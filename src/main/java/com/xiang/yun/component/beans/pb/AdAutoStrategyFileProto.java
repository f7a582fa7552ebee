package com.xiang.yun.component.beans.pb;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static com.xiang.yun.component.beans.pb.DynamicProto.*;
/**
 * 广告自动策略文件接口的 protobuf 报文
 *
 * message AdAutoStrategyFileRequest {  }
 * message AdAutoStrategyItem { double ecpmGapHigh = 1; double ecpmGapLow = 2; int32 ordinate = 3; double probability = 4; }
 * message AdAutoStrategyGroup { int32 abscissa = 1; double bidPriceHigh = 2; double bidPriceLow = 3; repeated AdAutoStrategyItem autoStrategyDetails = 4; repeated string adPlatforms = 5; }
 * message AdAutoStrategyConfig { string autoStrategyId = 1; int32 adPositionType = 2; repeated AdAutoStrategyGroup adAutoStrategyTables = 3; }
 * message AutoStrategyAddress { string autoStrategyId = 1; int32 adPositionType = 2; string url = 3; }
 * message AdAutoStrategyFileResponse { repeated AdAutoStrategyConfig flash = 1; repeated AutoStrategyAddress addr = 2; }
 */
public final class AdAutoStrategyFileProto {

    private static final Descriptors.FileDescriptor FILE = buildFile();

    private AdAutoStrategyFileProto() {
    }

    private static Descriptors.FileDescriptor buildFile() {
        DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("ad_auto_strategy_file.proto")
                .setPackage("com.xiang.yun.component.beans.pb")
                .setSyntax("proto3");
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdAutoStrategyFileRequest"));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdAutoStrategyItem")
                .addField(field("ecpmGapHigh", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE, false))
                .addField(field("ecpmGapLow", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE, false))
                .addField(field("ordinate", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("probability", 4, DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdAutoStrategyGroup")
                .addField(field("abscissa", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("bidPriceHigh", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE, false))
                .addField(field("bidPriceLow", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE, false))
                .addField(messageField("autoStrategyDetails", 4, "AdAutoStrategyItem"))
                .addField(field("adPlatforms", 5, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, true)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdAutoStrategyConfig")
                .addField(field("autoStrategyId", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("adPositionType", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(messageField("adAutoStrategyTables", 3, "AdAutoStrategyGroup")));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AutoStrategyAddress")
                .addField(field("autoStrategyId", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("adPositionType", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("url", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdAutoStrategyFileResponse")
                .addField(messageField("flash", 1, "AdAutoStrategyConfig"))
                .addField(messageField("addr", 2, "AutoStrategyAddress")));
        try {
            return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * 策略文件请求 (无参数)
     */
    public static final class AdAutoStrategyFileRequest extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdAutoStrategyFileRequest");

        private static final AdAutoStrategyFileRequest DEFAULT_INSTANCE = new AdAutoStrategyFileRequest(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdAutoStrategyFileRequest> PARSER = parser(DESCRIPTOR, AdAutoStrategyFileRequest::new);

        private AdAutoStrategyFileRequest(DynamicMessage message) {
            super(message);
        }

        public static AdAutoStrategyFileRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdAutoStrategyFileRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdAutoStrategyFileRequest parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AdAutoStrategyFileRequest, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AdAutoStrategyFileRequest wrap(DynamicMessage message) {
                return new AdAutoStrategyFileRequest(message);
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
        public AdAutoStrategyFileRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdAutoStrategyFileRequest> getParserForType() {
            return PARSER;
        }
    }

    /**
     * 策略明细: ecpm 差距区间, 纵坐标, 概率
     */
    public static final class AdAutoStrategyItem extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdAutoStrategyItem");

        private static final AdAutoStrategyItem DEFAULT_INSTANCE = new AdAutoStrategyItem(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdAutoStrategyItem> PARSER = parser(DESCRIPTOR, AdAutoStrategyItem::new);

        private AdAutoStrategyItem(DynamicMessage message) {
            super(message);
        }

        public static AdAutoStrategyItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdAutoStrategyItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdAutoStrategyItem parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AdAutoStrategyItem, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AdAutoStrategyItem wrap(DynamicMessage message) {
                return new AdAutoStrategyItem(message);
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

        public double getEcpmGapHigh() {
            return (Double) field(1);
        }

        public double getEcpmGapLow() {
            return (Double) field(2);
        }

        public int getOrdinate() {
            return (Integer) field(3);
        }

        public double getProbability() {
            return (Double) field(4);
        }

        @Override
        public AdAutoStrategyItem getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdAutoStrategyItem> getParserForType() {
            return PARSER;
        }
    }

    /**
     * 策略表: 横坐标, 出价区间, 明细, 适用的广告平台
     */
    public static final class AdAutoStrategyGroup extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdAutoStrategyGroup");

        private static final AdAutoStrategyGroup DEFAULT_INSTANCE = new AdAutoStrategyGroup(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdAutoStrategyGroup> PARSER = parser(DESCRIPTOR, AdAutoStrategyGroup::new);

        private AdAutoStrategyGroup(DynamicMessage message) {
            super(message);
        }

        public static AdAutoStrategyGroup getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdAutoStrategyGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdAutoStrategyGroup parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AdAutoStrategyGroup, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AdAutoStrategyGroup wrap(DynamicMessage message) {
                return new AdAutoStrategyGroup(message);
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

        public int getAbscissa() {
            return (Integer) field(1);
        }

        public double getBidPriceHigh() {
            return (Double) field(2);
        }

        public double getBidPriceLow() {
            return (Double) field(3);
        }

        public List<AdAutoStrategyItem> getAutoStrategyDetailsList() {
            List<DynamicMessage> raw = repeated(4);
            List<AdAutoStrategyItem> list = new ArrayList<>(raw.size());
            for (DynamicMessage item : raw) {
                list.add(new AdAutoStrategyItem(item));
            }
            return list;
        }

        public List<String> getAdPlatformsList() {
            return repeated(5);
        }

        @Override
        public AdAutoStrategyGroup getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdAutoStrategyGroup> getParserForType() {
            return PARSER;
        }
    }

    /**
     * 直接下发的策略: 策略 id, 广告位类型, 策略表
     */
    public static final class AdAutoStrategyConfig extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdAutoStrategyConfig");

        private static final AdAutoStrategyConfig DEFAULT_INSTANCE = new AdAutoStrategyConfig(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdAutoStrategyConfig> PARSER = parser(DESCRIPTOR, AdAutoStrategyConfig::new);

        private AdAutoStrategyConfig(DynamicMessage message) {
            super(message);
        }

        public static AdAutoStrategyConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdAutoStrategyConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdAutoStrategyConfig parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AdAutoStrategyConfig, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AdAutoStrategyConfig wrap(DynamicMessage message) {
                return new AdAutoStrategyConfig(message);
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

        public String getAutoStrategyId() {
            return (String) field(1);
        }

        public int getAdPositionType() {
            return (Integer) field(2);
        }

        public List<AdAutoStrategyGroup> getAdAutoStrategyTablesList() {
            List<DynamicMessage> raw = repeated(3);
            List<AdAutoStrategyGroup> list = new ArrayList<>(raw.size());
            for (DynamicMessage item : raw) {
                list.add(new AdAutoStrategyGroup(item));
            }
            return list;
        }

        @Override
        public AdAutoStrategyConfig getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdAutoStrategyConfig> getParserForType() {
            return PARSER;
        }
    }

    /**
     * 策略文件地址: 策略 id, 广告位类型, 文件 url
     */
    public static final class AutoStrategyAddress extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AutoStrategyAddress");

        private static final AutoStrategyAddress DEFAULT_INSTANCE = new AutoStrategyAddress(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AutoStrategyAddress> PARSER = parser(DESCRIPTOR, AutoStrategyAddress::new);

        private AutoStrategyAddress(DynamicMessage message) {
            super(message);
        }

        public static AutoStrategyAddress getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AutoStrategyAddress parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AutoStrategyAddress parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AutoStrategyAddress, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AutoStrategyAddress wrap(DynamicMessage message) {
                return new AutoStrategyAddress(message);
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

        public String getAutoStrategyId() {
            return (String) field(1);
        }

        public int getAdPositionType() {
            return (Integer) field(2);
        }

        public String getUrl() {
            return (String) field(3);
        }

        @Override
        public AutoStrategyAddress getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AutoStrategyAddress> getParserForType() {
            return PARSER;
        }
    }

    /**
     * 策略文件响应: 直接下发的策略与策略文件地址
     */
    public static final class AdAutoStrategyFileResponse extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdAutoStrategyFileResponse");

        private static final AdAutoStrategyFileResponse DEFAULT_INSTANCE = new AdAutoStrategyFileResponse(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdAutoStrategyFileResponse> PARSER = parser(DESCRIPTOR, AdAutoStrategyFileResponse::new);

        private AdAutoStrategyFileResponse(DynamicMessage message) {
            super(message);
        }

        public static AdAutoStrategyFileResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdAutoStrategyFileResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdAutoStrategyFileResponse parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AdAutoStrategyFileResponse, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AdAutoStrategyFileResponse wrap(DynamicMessage message) {
                return new AdAutoStrategyFileResponse(message);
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

        public List<AdAutoStrategyConfig> getFlashList() {
            List<DynamicMessage> raw = repeated(1);
            List<AdAutoStrategyConfig> list = new ArrayList<>(raw.size());
            for (DynamicMessage item : raw) {
                list.add(new AdAutoStrategyConfig(item));
            }
            return list;
        }

        public List<AutoStrategyAddress> getAddrList() {
            List<DynamicMessage> raw = repeated(2);
            List<AutoStrategyAddress> list = new ArrayList<>(raw.size());
            for (DynamicMessage item : raw) {
                list.add(new AutoStrategyAddress(item));
            }
            return list;
        }

        @Override
        public AdAutoStrategyFileResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdAutoStrategyFileResponse> getParserForType() {
            return PARSER;
        }
    }
}
