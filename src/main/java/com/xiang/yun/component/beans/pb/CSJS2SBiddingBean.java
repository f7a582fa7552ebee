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
 * 穿山甲 S2S 竞价接口的 protobuf 报文
 *
 * message Req { string token = 1; repeated string adsLots = 2; }
 * message Resp { int32 statusCode = 1; int32 reason = 2; string desc = 3; double price = 4; string adm = 5; repeated string winNoticeUrl = 6; repeated string lossNoticeUrl = 7; }
 */
public final class CSJS2SBiddingBean {

    private static final Descriptors.FileDescriptor FILE = buildFile();

    private CSJS2SBiddingBean() {
    }

    private static Descriptors.FileDescriptor buildFile() {
        DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("csj_s2s_bidding.proto")
                .setPackage("com.xiang.yun.component.beans.pb")
                .setSyntax("proto3");
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Req")
                .addField(field("token", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("adsLots", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, true)));
        file.addMessageType(DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Resp")
                .addField(field("statusCode", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("reason", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("desc", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("price", 4, DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE, false))
                .addField(field("adm", 5, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("winNoticeUrl", 6, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, true))
                .addField(field("lossNoticeUrl", 7, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, true)));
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

    public static final class Req extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Req");

        private static final Req DEFAULT_INSTANCE = new Req(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<Req> PARSER = parser(DESCRIPTOR, Req::new);

        private Req(DynamicMessage message) {
            super(message);
        }

        public String getToken() {
            return (String) field(1);
        }

        public com.google.protobuf.ProtocolStringList getAdsLotsList() {
            return new com.google.protobuf.LazyStringArrayList(this.<String>repeated(2));
        }

        public int getAdsLotsCount() {
            return repeated(2).size();
        }

        public String getAdsLots(int index) {
            return this.<String>repeated(2).get(index);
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

            public Builder setToken(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(1), (value == null ? "" : value));
                return this;
            }

            public Builder addAdsLots(String value) {
                builder.addRepeatedField(DESCRIPTOR.findFieldByNumber(2), value);
                return this;
            }

            public Builder addAllAdsLots(Iterable<? extends String> values) {
                for (String value : values) {
                    addAdsLots(value);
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

    public static final class Resp extends DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Resp");

        private static final Resp DEFAULT_INSTANCE = new Resp(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private static final Parser<Resp> PARSER = parser(DESCRIPTOR, Resp::new);

        private Resp(DynamicMessage message) {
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

        public double getPrice() {
            return (Double) field(4);
        }

        public String getAdm() {
            return (String) field(5);
        }

        public com.google.protobuf.ProtocolStringList getWinNoticeUrlList() {
            return new com.google.protobuf.LazyStringArrayList(this.<String>repeated(6));
        }

        public int getWinNoticeUrlCount() {
            return repeated(6).size();
        }

        public String getWinNoticeUrl(int index) {
            return this.<String>repeated(6).get(index);
        }

        public com.google.protobuf.ProtocolStringList getLossNoticeUrlList() {
            return new com.google.protobuf.LazyStringArrayList(this.<String>repeated(7));
        }

        public int getLossNoticeUrlCount() {
            return repeated(7).size();
        }

        public String getLossNoticeUrl(int index) {
            return this.<String>repeated(7).get(index);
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

            public Builder setPrice(double value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(4), value);
                return this;
            }

            public Builder setAdm(String value) {
                builder.setField(DESCRIPTOR.findFieldByNumber(5), (value == null ? "" : value));
                return this;
            }

            public Builder addWinNoticeUrl(String value) {
                builder.addRepeatedField(DESCRIPTOR.findFieldByNumber(6), value);
                return this;
            }

            public Builder addAllWinNoticeUrl(Iterable<? extends String> values) {
                for (String value : values) {
                    addWinNoticeUrl(value);
                }
                return this;
            }

            public Builder addLossNoticeUrl(String value) {
                builder.addRepeatedField(DESCRIPTOR.findFieldByNumber(7), value);
                return this;
            }

            public Builder addAllLossNoticeUrl(Iterable<? extends String> values) {
                for (String value : values) {
                    addLossNoticeUrl(value);
                }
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
