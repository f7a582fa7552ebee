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
 * 广告自动策略接口的 protobuf 报文
 *
 * message AdAutoStrategyRequest {  }
 * message AdAutoStrategyDetail { double ecpmGapHigh = 1; double ecpmGapLow = 2; int32 ordinate = 3; double probability = 4; }
 * message AdAutoStrategyTable { int32 abscissa = 1; double bidPriceHigh = 2; double bidPriceLow = 3; repeated AdAutoStrategyDetail autoStrategyDetails = 4; repeated string adPlatforms = 5; }
 * message AdAutoStrategy { string autoStrategyId = 1; int32 adPositionType = 2; repeated AdAutoStrategyTable adAutoStrategyTables = 3; }
 * message AdAutoStrategyResponse { repeated AdAutoStrategy autoStrategies = 1; repeated AdAutoStrategy autoV2Strategies = 2; }
 */
public final class AdAutoStrategyProto {

    private static final Descriptors.FileDescriptor FILE = buildFile();

    private AdAutoStrategyProto() {
    }

    private static Descriptors.FileDescriptor buildFile() {
        DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("ad_auto_strategy.proto")
                .setPackage("com.xiang.yun.component.beans.pb")
                .setSyntax("proto3");
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdAutoStrategyRequest"));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdAutoStrategyDetail")
                .addField(field("ecpmGapHigh", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE, false))
                .addField(field("ecpmGapLow", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE, false))
                .addField(field("ordinate", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("probability", 4, DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdAutoStrategyTable")
                .addField(field("abscissa", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("bidPriceHigh", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE, false))
                .addField(field("bidPriceLow", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE, false))
                .addField(messageField("autoStrategyDetails", 4, "AdAutoStrategyDetail"))
                .addField(field("adPlatforms", 5, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, true)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdAutoStrategy")
                .addField(field("autoStrategyId", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("adPositionType", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(messageField("adAutoStrategyTables", 3, "AdAutoStrategyTable")));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdAutoStrategyResponse")
                .addField(messageField("autoStrategies", 1, "AdAutoStrategy"))
                .addField(messageField("autoV2Strategies", 2, "AdAutoStrategy")));
        try {
            return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * 策略请求 (无参数)
     */
    public static final class AdAutoStrategyRequest extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdAutoStrategyRequest");

        private static final AdAutoStrategyRequest DEFAULT_INSTANCE = new AdAutoStrategyRequest(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdAutoStrategyRequest> PARSER = parser(DESCRIPTOR, AdAutoStrategyRequest::new);

        private AdAutoStrategyRequest(DynamicMessage message) {
            super(message);
        }

        public static AdAutoStrategyRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdAutoStrategyRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdAutoStrategyRequest parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AdAutoStrategyRequest, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AdAutoStrategyRequest wrap(DynamicMessage message) {
                return new AdAutoStrategyRequest(message);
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
        public AdAutoStrategyRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdAutoStrategyRequest> getParserForType() {
            return PARSER;
        }
    }

    /**
     * 策略明细: ecpm 差距区间, 纵坐标, 概率
     */
    public static final class AdAutoStrategyDetail extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdAutoStrategyDetail");

        private static final AdAutoStrategyDetail DEFAULT_INSTANCE = new AdAutoStrategyDetail(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdAutoStrategyDetail> PARSER = parser(DESCRIPTOR, AdAutoStrategyDetail::new);

        private AdAutoStrategyDetail(DynamicMessage message) {
            super(message);
        }

        public static AdAutoStrategyDetail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdAutoStrategyDetail parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdAutoStrategyDetail parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AdAutoStrategyDetail, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AdAutoStrategyDetail wrap(DynamicMessage message) {
                return new AdAutoStrategyDetail(message);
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
        public AdAutoStrategyDetail getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdAutoStrategyDetail> getParserForType() {
            return PARSER;
        }
    }

    /**
     * 策略表: 横坐标, 出价区间, 明细, 适用的广告平台
     */
    public static final class AdAutoStrategyTable extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdAutoStrategyTable");

        private static final AdAutoStrategyTable DEFAULT_INSTANCE = new AdAutoStrategyTable(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdAutoStrategyTable> PARSER = parser(DESCRIPTOR, AdAutoStrategyTable::new);

        private AdAutoStrategyTable(DynamicMessage message) {
            super(message);
        }

        public static AdAutoStrategyTable getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdAutoStrategyTable parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdAutoStrategyTable parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AdAutoStrategyTable, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AdAutoStrategyTable wrap(DynamicMessage message) {
                return new AdAutoStrategyTable(message);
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

        public List<AdAutoStrategyDetail> getAutoStrategyDetailsList() {
            List<DynamicMessage> raw = repeated(4);
            List<AdAutoStrategyDetail> list = new ArrayList<>(raw.size());
            for (DynamicMessage item : raw) {
                list.add(new AdAutoStrategyDetail(item));
            }
            return list;
        }

        public List<String> getAdPlatformsList() {
            return repeated(5);
        }

        @Override
        public AdAutoStrategyTable getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdAutoStrategyTable> getParserForType() {
            return PARSER;
        }
    }

    /**
     * 一条策略: 策略 id, 广告位类型, 策略表
     */
    public static final class AdAutoStrategy extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdAutoStrategy");

        private static final AdAutoStrategy DEFAULT_INSTANCE = new AdAutoStrategy(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdAutoStrategy> PARSER = parser(DESCRIPTOR, AdAutoStrategy::new);

        private AdAutoStrategy(DynamicMessage message) {
            super(message);
        }

        public static AdAutoStrategy getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdAutoStrategy parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdAutoStrategy parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AdAutoStrategy, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AdAutoStrategy wrap(DynamicMessage message) {
                return new AdAutoStrategy(message);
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

        public List<AdAutoStrategyTable> getAdAutoStrategyTablesList() {
            List<DynamicMessage> raw = repeated(3);
            List<AdAutoStrategyTable> list = new ArrayList<>(raw.size());
            for (DynamicMessage item : raw) {
                list.add(new AdAutoStrategyTable(item));
            }
            return list;
        }

        @Override
        public AdAutoStrategy getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdAutoStrategy> getParserForType() {
            return PARSER;
        }
    }

    /**
     * 策略响应: 旧版策略与 V2 策略
     */
    public static final class AdAutoStrategyResponse extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdAutoStrategyResponse");

        private static final AdAutoStrategyResponse DEFAULT_INSTANCE = new AdAutoStrategyResponse(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<AdAutoStrategyResponse> PARSER = parser(DESCRIPTOR, AdAutoStrategyResponse::new);

        private AdAutoStrategyResponse(DynamicMessage message) {
            super(message);
        }

        public static AdAutoStrategyResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdAutoStrategyResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AdAutoStrategyResponse parseFrom(InputStream input) throws IOException {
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

        public static final class Builder extends DynamicBuilder<AdAutoStrategyResponse, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            AdAutoStrategyResponse wrap(DynamicMessage message) {
                return new AdAutoStrategyResponse(message);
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

        public List<AdAutoStrategy> getAutoStrategiesList() {
            List<DynamicMessage> raw = repeated(1);
            List<AdAutoStrategy> list = new ArrayList<>(raw.size());
            for (DynamicMessage item : raw) {
                list.add(new AdAutoStrategy(item));
            }
            return list;
        }

        public List<AdAutoStrategy> getAutoV2StrategiesList() {
            List<DynamicMessage> raw = repeated(2);
            List<AdAutoStrategy> list = new ArrayList<>(raw.size());
            for (DynamicMessage item : raw) {
                list.add(new AdAutoStrategy(item));
            }
            return list;
        }

        @Override
        public AdAutoStrategyResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AdAutoStrategyResponse> getParserForType() {
            return PARSER;
        }
    }
}
