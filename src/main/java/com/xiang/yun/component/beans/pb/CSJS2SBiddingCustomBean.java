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
 * 穿山甲 S2S 竞价（自定义格式）的 protobuf 报文：竞价请求与穿山甲原样返回的应答
 *
 * message AdSlot { string id = 1; }
 * message BidRequest { string requestId = 1; string adxName = 2; string ip = 3; repeated AdSlot adslots = 4; string sdkToken = 5; }
 * message MaterialMeta { string adm = 1; repeated string winNoticeUrl = 2; repeated string lossNoticeUrl = 3; }
 * message Ad { int64 price = 1; MaterialMeta creative = 2; }
 * message BidResponse { int32 statusCode = 1; int32 reason = 2; string desc = 3; repeated Ad ads = 4; }
 */
public final class CSJS2SBiddingCustomBean {

    private static final Descriptors.FileDescriptor FILE = buildFile();

    private CSJS2SBiddingCustomBean() {
    }

    private static Descriptors.FileDescriptor buildFile() {
        DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("csj_s2s_bidding_custom.proto")
                .setPackage("com.xiang.yun.component.beans.pb")
                .setSyntax("proto3");
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("AdSlot")
                .addField(field("id", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("BidRequest")
                .addField(field("requestId", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("adxName", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("ip", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(messageField("adslots", 4, "AdSlot"))
                .addField(field("sdkToken", 5, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("MaterialMeta")
                .addField(field("adm", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("winNoticeUrl", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, true))
                .addField(field("lossNoticeUrl", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, true)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Ad")
                .addField(field("price", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT64, false))
                .addField(singleMessageField("creative", 2, "MaterialMeta")));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("BidResponse")
                .addField(field("statusCode", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("reason", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("desc", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(messageField("ads", 4, "Ad")));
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

    public static final class BidRequest extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("BidRequest");

        private static final BidRequest DEFAULT_INSTANCE = new BidRequest(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<BidRequest> PARSER = parser(DESCRIPTOR, BidRequest::new);

        private BidRequest(DynamicMessage message) {
            super(message);
        }

        public String getRequestId() {
            return (String) field(1);
        }

        public String getAdxName() {
            return (String) field(2);
        }

        public String getIp() {
            return (String) field(3);
        }

        public List<AdSlot> getAdslotsList() {
            List<AdSlot> list = new java.util.ArrayList<>();
            for (Object value : this.<Object>repeated(4)) {
                list.add(new AdSlot((DynamicMessage) value));
            }
            return list;
        }

        public int getAdslotsCount() {
            return repeated(4).size();
        }

        public AdSlot getAdslots(int index) {
            return getAdslotsList().get(index);
        }

        public String getSdkToken() {
            return (String) field(5);
        }

        public static BidRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static BidRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BidRequest parseFrom(InputStream input) throws IOException {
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
        public BidRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<BidRequest> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<BidRequest, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setRequestId(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            public Builder setAdxName(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(2), (value == null ? "" : value));
                return this;
            }

            public Builder setIp(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(3), (value == null ? "" : value));
                return this;
            }

            public Builder addAdslots(AdSlot value) {
                builder.addRepeatedField(DESCRIPTOR.findFieldByNumber(4), value.message);
                return this;
            }

            public Builder addAllAdslots(Iterable<? extends AdSlot> values) {
                for (AdSlot value : values) {
                    addAdslots(value);
                }
                return this;
            }

            public Builder setSdkToken(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(5), (value == null ? "" : value));
                return this;
            }

            @Override
            BidRequest wrap(DynamicMessage message) {
                return new BidRequest(message);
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
        public static final class AdSlot extends DynamicBacked {

            private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdSlot");

            private static final AdSlot DEFAULT_INSTANCE = new AdSlot(DynamicMessage.getDefaultInstance(DESCRIPTOR));

            private static final Parser<AdSlot> PARSER = parser(DESCRIPTOR, AdSlot::new);

            private AdSlot(DynamicMessage message) {
                super(message);
            }

            public String getId() {
                return (String) field(1);
            }

            public static AdSlot getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static AdSlot parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static AdSlot parseFrom(InputStream input) throws IOException {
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
            public AdSlot getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Parser<AdSlot> getParserForType() {
                return PARSER;
            }

            public static final class Builder extends DynamicBuilder<AdSlot, Builder> {

                private Builder(DynamicMessage.Builder builder) {
                    super(builder);
                }

                public Builder setId(String value) {
                    builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                    return this;
                }

                @Override
                AdSlot wrap(DynamicMessage message) {
                    return new AdSlot(message);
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

    public static final class BidResponse extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("BidResponse");

        private static final BidResponse DEFAULT_INSTANCE = new BidResponse(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<BidResponse> PARSER = parser(DESCRIPTOR, BidResponse::new);

        private BidResponse(DynamicMessage message) {
            super(message);
        }

        public int getStatusCode() {
            return (Integer) field(1);
        }

        public int getReason() {
            return (Integer) field(2);
        }

        public String getDesc() {
            return (String) field(3);
        }

        public List<Ad> getAdsList() {
            List<Ad> list = new java.util.ArrayList<>();
            for (Object value : this.<Object>repeated(4)) {
                list.add(new Ad((DynamicMessage) value));
            }
            return list;
        }

        public int getAdsCount() {
            return repeated(4).size();
        }

        public Ad getAds(int index) {
            return getAdsList().get(index);
        }

        public static BidResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static BidResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BidResponse parseFrom(InputStream input) throws IOException {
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
        public BidResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<BidResponse> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends DynamicBuilder<BidResponse, Builder> {

            private Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setStatusCode(int value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), value);
                return this;
            }

            public Builder setReason(int value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(2), value);
                return this;
            }

            public Builder setDesc(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(3), (value == null ? "" : value));
                return this;
            }

            public Builder addAds(Ad value) {
                builder.addRepeatedField(DESCRIPTOR.findFieldByNumber(4), value.message);
                return this;
            }

            public Builder addAllAds(Iterable<? extends Ad> values) {
                for (Ad value : values) {
                    addAds(value);
                }
                return this;
            }

            @Override
            BidResponse wrap(DynamicMessage message) {
                return new BidResponse(message);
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
        public static final class Ad extends DynamicBacked {

            private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Ad");

            private static final Ad DEFAULT_INSTANCE = new Ad(DynamicMessage.getDefaultInstance(DESCRIPTOR));

            private static final Parser<Ad> PARSER = parser(DESCRIPTOR, Ad::new);

            private Ad(DynamicMessage message) {
                super(message);
            }

            public long getPrice() {
                return (Long) field(1);
            }

            public MaterialMeta getCreative() {
                Object value = field(2);
                return value instanceof DynamicMessage ? new MaterialMeta((DynamicMessage) value) : MaterialMeta.getDefaultInstance();
            }

            public boolean hasCreative() {
                return message.hasField(DESCRIPTOR.findFieldByNumber(2));
            }

            public static Ad getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Ad parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Ad parseFrom(InputStream input) throws IOException {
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
            public Ad getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Parser<Ad> getParserForType() {
                return PARSER;
            }

            public static final class Builder extends DynamicBuilder<Ad, Builder> {

                private Builder(DynamicMessage.Builder builder) {
                    super(builder);
                }

                public Builder setPrice(long value) {
                    builder.setField(DESCRIPTOR.findFieldByNumber(1), value);
                    return this;
                }

                public Builder setCreative(MaterialMeta value) {
                    builder.setField(DESCRIPTOR.findFieldByNumber(2), value.message);
                    return this;
                }

                @Override
                Ad wrap(DynamicMessage message) {
                    return new Ad(message);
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
            public static final class MaterialMeta extends DynamicBacked {

                private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("MaterialMeta");

                private static final MaterialMeta DEFAULT_INSTANCE = new MaterialMeta(DynamicMessage.getDefaultInstance(DESCRIPTOR));

                private static final Parser<MaterialMeta> PARSER = parser(DESCRIPTOR, MaterialMeta::new);

                private MaterialMeta(DynamicMessage message) {
                    super(message);
                }

                public String getAdm() {
                    return (String) field(1);
                }

                public com.google.protobuf.ProtocolStringList getWinNoticeUrlList() {
                    return new com.google.protobuf.LazyStringArrayList(this.<String>repeated(2));
                }

                public int getWinNoticeUrlCount() {
                    return repeated(2).size();
                }

                public String getWinNoticeUrl(int index) {
                    return this.<String>repeated(2).get(index);
                }

                public com.google.protobuf.ProtocolStringList getLossNoticeUrlList() {
                    return new com.google.protobuf.LazyStringArrayList(this.<String>repeated(3));
                }

                public int getLossNoticeUrlCount() {
                    return repeated(3).size();
                }

                public String getLossNoticeUrl(int index) {
                    return this.<String>repeated(3).get(index);
                }

                public static MaterialMeta getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static MaterialMeta parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data);
                }

                public static MaterialMeta parseFrom(InputStream input) throws IOException {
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
                public MaterialMeta getDefaultInstanceForType() {
                    return DEFAULT_INSTANCE;
                }

                @Override
                public Parser<MaterialMeta> getParserForType() {
                    return PARSER;
                }

                public static final class Builder extends DynamicBuilder<MaterialMeta, Builder> {

                    private Builder(DynamicMessage.Builder builder) {
                        super(builder);
                    }

                    public Builder setAdm(String value) {
                        builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                        return this;
                    }

                    public Builder addWinNoticeUrl(String value) {
                        builder.addRepeatedField(DESCRIPTOR.findFieldByNumber(2), value);
                        return this;
                    }

                    public Builder addAllWinNoticeUrl(Iterable<? extends String> values) {
                        for (String value : values) {
                            addWinNoticeUrl(value);
                        }
                        return this;
                    }

                    public Builder addLossNoticeUrl(String value) {
                        builder.addRepeatedField(DESCRIPTOR.findFieldByNumber(3), value);
                        return this;
                    }

                    public Builder addAllLossNoticeUrl(Iterable<? extends String> values) {
                        for (String value : values) {
                            addLossNoticeUrl(value);
                        }
                        return this;
                    }

                    @Override
                    MaterialMeta wrap(DynamicMessage message) {
                        return new MaterialMeta(message);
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
    }

}
